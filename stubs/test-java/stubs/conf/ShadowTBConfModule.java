// Robolectric shadow standing in for the native methods of com.tb.conf.api.TBConfModule (the JNI face of the
// conference engine, whose libraries cannot run here). Only the natives the app reaches are implemented; each
// hands on to FakeConfEngine, which keeps the conference model and fires the TBConfModuleSink callbacks on the
// engine heartbeat. Natives not listed answer 0 / false / null, as Robolectric does for any shadowed native.
// Enable with @Config(shadows = {ShadowTBConfMgr.class, ShadowNetWorkMgr.class, ShadowTBConfModule.class}).
package stubs.conf;

import android.view.Surface;

import com.tb.conf.api.TBConfModule;
import com.tb.conf.api.struct.GlobalOption;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntThumbnail;
import com.tb.conf.api.struct.ant.CAntWBBgPicInfo;
import com.tb.conf.api.struct.ant.CTBAntObj;
import com.tb.conf.api.struct.ant.CTBAntObjText;
import com.tb.conf.api.struct.video.ScreenProperty;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@Implements(TBConfModule.class)
public class ShadowTBConfModule {

    private static FakeConfEngine e() {
        return FakeConfEngine.INSTANCE;
    }

    // ---------------------------------------------------------------- session

    @Implementation protected void tbSetConfSink(Object obj) { e().setSink(obj); }
    @Implementation protected int tbconfInit(String logDir) { return e().init(logDir); }
    @Implementation protected int tbconfMobileInit() { return 0; }
    @Implementation protected int tbconfJoin(short clientType, String cmdLineJson, int type) { return e().join(clientType, cmdLineJson, type); }
    @Implementation protected int tbconfRegister() { return e().register(); }
    @Implementation protected int tbconfRejoin() { return e().rejoin(); }
    @Implementation protected int tbconfLeave(boolean end) { return e().leave(end); }
    @Implementation protected void tbconfHeartbeat() { e().pump(); }
    @Implementation protected int tbconfTerm() { return e().term(); }
    @Implementation protected int tbconfCleanData() { return e().cleanData(); }
    @Implementation protected void tbconfSetSelfRegisterName(String name) { e().calls.add("registerName:" + name); }
    @Implementation protected int tbconfGetConfID() { return (int) e().confId; }
    @Implementation protected String tbconfGetMeetingTopic() { return e().meetingTopic; }
    @Implementation protected String tbconfGetMeetingStartTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- roles and state

    @Implementation protected boolean tbconfIsSelfHost() { return e().isHostUid(e().selfUid); }
    @Implementation protected boolean tbconfIsSelfPresenter() { return e().isPresenterUid(e().selfUid); }
    @Implementation protected boolean tbconfIsHostUid(short uid) { return e().isHostUid(uid); }
    @Implementation protected boolean tbconfIsPresenterUid(short uid) { return e().isPresenterUid(uid); }
    @Implementation protected int tbconfChangeHost(short uid, boolean with) { return e().changeHost(uid, with); }
    @Implementation protected int tbconfSetPresenter(short uid) { return e().setPresenterUid(uid); }
    @Implementation protected int tbconfHandsUp() { return e().handsUp(true); }
    @Implementation protected int tbconfHandsDown() { return e().handsUp(false); }
    @Implementation protected int tbconfGetUpRate() { return e().upRate; }
    @Implementation protected int tbconfGetDownRate() { return e().downRate; }
    @Implementation protected boolean tbconfGetConfSynchr() { return e().confSynchr; }
    @Implementation protected TBSyncInfo tbconfGetSyncInfo() { return e().syncCopy(); }
    @Implementation protected int tbconfSetSyncInfo(TBSyncInfo info) {
        e().calls.add("setSyncInfo");
        if (info != null) {
            e().sync.nModuleType = info.nModuleType;
            e().sync.nDocId = info.nDocId;
            e().sync.nPageId = info.nPageId;
            e().sync.byteStepId = info.byteStepId;
        }
        return 0;
    }
    @Implementation protected GlobalOption tbconfGetGlobalOption() { return e().globalOption(); }
    @Implementation protected int tbconfSendModifyGlobalPermission(int a, int b, boolean value) { return e().modifyGlobalPermission(a, b, value); }
    @Implementation protected int tbconfSendModifyGlobalPresenterPermission(int uid, int permission) { e().calls.add("presenterPermission:" + permission); return 0; }
    @Implementation protected int tbconfSendMsgToPeer(int type, short destUid, int p1, int p2, int p3, String p4) { e().calls.add("msg:" + type + ":" + destUid); return 0; }
    @Implementation protected int tbconfRequestServerRecord() { e().calls.add("serverRecord"); return 0; }
    @Implementation protected int tbconfSendVideoSynchr(ScreenProperty local, ScreenProperty remote) { e().calls.add("videoSynchr"); return 0; }
    @Implementation protected boolean tbconfGetFollowConference() { return e().follow; }
    @Implementation protected void tbconfSetFollowConference(boolean follow) { e().calls.add("follow:" + follow); e().follow = follow; }

    // ---------------------------------------------------------------- devices, audio, video

    @Implementation protected int tbconfSetMicDevice(boolean enable) { return e().setMic(enable); }
    @Implementation protected int tbconfSetSpeakerDevice(boolean enable) { return e().setSpeaker(enable); }
    @Implementation protected int tbconfSetVideoDevice(boolean capture, int channel, byte modType) { return e().setVideoDevice(capture, channel, modType); }
    @Implementation protected int tbconfReqAudio() { return e().audioOn("reqAudio"); }
    @Implementation protected int tbconfForceEnabledAudio() { return e().audioOn("forceAudio"); }
    @Implementation protected int tbconfStopAudio() { return e().audioOff(); }
    @Implementation protected int tbconfReqVideo(int channel) { return e().videoOn("reqVideo", channel); }
    @Implementation protected int tbconfForceEnabledVideo(int channel) { return e().videoOn("forceVideo", channel); }
    @Implementation protected int tbconfStopVideo(int channel) { return e().videoOff(channel); }

    // ---------------------------------------------------------------- media plumbing

    @Implementation protected void MobileSetMosaicVideoBitrate(int bitrate) { e().calls.add("mosaicBitrate:" + bitrate); }
    @Implementation protected void MobileSubscribeMosaicVideo() { e().calls.add("subscribeMosaic"); }
    @Implementation protected void MobileSubscribeUserVideo(short uid, int channel) { e().calls.add("subscribeVideo:" + uid + ":" + channel); }
    @Implementation protected int MediaCreateUdp(short uid, int port) { return e().createUdp(uid, port); }
    @Implementation protected int MediaDestroyUdp(short uid, int port) { return e().destroyUdp(uid, port); }
    @Implementation protected boolean MediaCaptureVideo(int channel, int a, int b, int c, int d, int f, int g) { e().calls.add("captureVideo:" + channel); return true; }
    @Implementation protected boolean MediaStopCaptrueVideo(int channel) { e().calls.add("stopCaptureVideo:" + channel); return true; }
    @Implementation protected boolean MediaConfigureVideoSource(boolean feedByUser, int a, int w, int h) { return true; }
    @Implementation protected boolean MediaCreateNativeWindow(Surface surface, int channel) { e().calls.add("createWindow:" + channel); return true; }
    @Implementation protected boolean MediaUpdateNativeWindow(Surface surface, int channel) { return true; }
    @Implementation protected boolean MediaDestroyNativeWindow(Surface surface, int channel) { e().calls.add("destroyWindow:" + channel); return true; }
    @Implementation protected int MediaStartPlayVideo(short uid, int channel, int a, int b, int c, int d, boolean f) { e().calls.add("playVideo:" + uid + ":" + channel); return 0; }
    @Implementation protected int MediaUpdateRenderWindow(short uid, int channel, int window) { return 0; }
    @Implementation protected int MediaStopPlayVideo(short uid, int channel) { e().calls.add("stopPlayVideo:" + uid + ":" + channel); return 0; }
    @Implementation protected void MediaInputCaptureVideoData(byte[] data, int size) { e().frame(data, size); }

    // ---------------------------------------------------------------- annotation, whiteboard, documents

    @Implementation protected int tbantInit(boolean sendInit, int confHandle, short uid, String name) {
        e().calls.add("antInit:" + uid);
        e().selfUid = uid;
        e().selfName = name;
        return 0;
    }
    @Implementation protected int tbantTerm() { e().calls.add("antTerm"); return 0; }
    @Implementation protected int tbantSetLocalTempDirPath(String path) { e().tempDir = path; return 0; }
    @Implementation protected TBSyncInfo tbantGetMySyncInfo() { return e().syncCopy(); }
    @Implementation protected int tbantGetDocCount() { return e().docs.size(); }
    @Implementation protected ArrayList<CAntThumbnail> tbantGetDocList() { return e().docList(); }
    @Implementation protected ArrayList<CAntThumbnail> tbantGetPageList(int module, int docId) { return e().pageList(module, docId); }
    @Implementation protected long tbantGetPageHandleByPageId(int module, int docId, int pageId) { return FakeConfEngine.handle(module, docId, pageId); }
    @Implementation protected int tbantGetPageBgPicCount(long h) {
        FakeConfEngine.Page p = e().pageOf(h);
        return p == null ? 0 : p.bgPics.size();
    }
    @Implementation protected String tbantGetPageBgPicByIdx(long h, int idx) {
        FakeConfEngine.Page p = e().pageOf(h);
        return p == null || idx < 0 || idx >= p.bgPics.size() ? null : p.bgPics.get(idx);
    }
    @Implementation protected String tbantGetPageBgPicByStepId(long h, byte step) { return tbantGetPageBgPicByIdx(h, step); }
    @Implementation protected int tbantGetStrokeCount(long h) {
        FakeConfEngine.Page p = e().pageOf(h);
        return p == null ? 0 : p.strokes.size();
    }
    @Implementation protected CTBAntObjText tbantGetStrokeInfo(long h, int idx) {
        FakeConfEngine.Page p = e().pageOf(h);
        return p == null || idx < 0 || idx >= p.strokes.size() ? new CTBAntObjText() : p.strokes.get(idx);
    }
    @Implementation protected int tbantGetPageWBBgPicCount(long h) {
        FakeConfEngine.Page p = e().pageOf(h);
        return p == null ? 0 : p.wbPics.size();
    }
    @Implementation protected CAntWBBgPicInfo tbantGetPageWBBgPicByIdx(long h, int idx) {
        FakeConfEngine.Page p = e().pageOf(h);
        return p == null || idx < 0 || idx >= p.wbPics.size() ? null : p.wbPics.get(idx);
    }
    @Implementation protected int tbantAddWhiteboardPage() { return e().addWhiteboardPage(); }
    @Implementation protected int tbantAddStroke(CTBAntObj stroke) { return e().addStroke(stroke); }
    @Implementation protected int tbantAddPic(String path, int x, int y, int w, int h) { return e().addPic(path, x, y, w, h); }
    @Implementation protected int tbantDelStrokeArrow() { return e().delStrokeArrow(); }
    @Implementation protected int tbantSetCurShow(int module, int docId, int pageId, byte step) { return e().setCurShow(module, docId, pageId, step); }
    @Implementation protected int tbantPagePrevious(boolean sync) { return e().turnPage(false); }
    @Implementation protected int tbantPageNext(boolean sync) { return e().turnPage(true); }
    @Implementation protected int tbantGetCurShowPageIndex() { return e().curPageIndex(); }
    @Implementation protected int tbantPlayAntASVideo() { return e().asVideo(true); }
    @Implementation protected int tbantStopPlayAntASVideo() { return e().asVideo(false); }
    @Implementation protected int tbantSharePicture(String path, int w, int h) { return e().sharePicture(path, w, h); }
}
