// Plain stand-in for the native conference engine (libtbconfclient and the media/annotation libraries behind
// com.tb.conf.api.TBConfModule), which cannot run on this host. Written from the Java side that calls it
// (TBConfMgr, ConfJoinEvent, ConfWithDataActivity and the conference fragments) and from the callback object it
// drives (TBConfModuleSink): it keeps a small conference model - the session, the own status bits, the other
// members, the cameras, the roles and the shared documents/whiteboard pages - and answers each engine call from
// it. Like the engine, it never calls back from inside a call: every reaction is queued and delivered to the
// registered sink when the app pumps the engine (tbconfHeartbeat(), every 10 ms on the main thread).
// Used through ShadowTBConfModule; tests may script the other side with the public methods below.
package stubs.conf;

import android.graphics.Rect;

import com.tb.conf.api.TBConfModuleSink;
import com.tb.conf.api.struct.CTBUserEx;
import com.tb.conf.api.struct.GlobalOption;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntBgPicInfo;
import com.tb.conf.api.struct.ant.CAntThumbnail;
import com.tb.conf.api.struct.ant.CAntWBBgPicInfo;
import com.tb.conf.api.struct.ant.CTBAntObj;
import com.tb.conf.api.struct.ant.CTBAntObjText;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FakeConfEngine {

    // status bits of a conference user (as CTBUserEx reads them)
    static final int ST_HANDUP = 0x4, ST_MIC = 0x10, ST_AUDIO_REQ = 0x80, ST_AUDIO_ON = 0x100, ST_SPEAKER = 0x80000;
    // status bits of a camera (RosterVideoStatusEx)
    static final int V_PRESENT = 0x20, V_REQ = 0x200, V_ON = 0x400;
    static final byte VDT_USB = 0;
    static final int MODULE_WB = 2, MODULE_DOC = 4;
    static final int MAX_WB_PAGES = 20, RET_MAX_WB = 6;

    public static FakeConfEngine INSTANCE = new FakeConfEngine();

    /** A fresh engine (tests call this before each run; the scripted members and settings are dropped too). */
    public static FakeConfEngine reset() {
        INSTANCE = new FakeConfEngine();
        return INSTANCE;
    }

    public static FakeConfEngine get() {
        return INSTANCE;
    }

    /** Every engine call in order ("join:3", "reqAudio", "leave:true", ...). */
    public final List<String> calls = new ArrayList<String>();

    TBConfModuleSink sink;
    private final List<Runnable> queue = new ArrayList<Runnable>();

    // settings a test may change
    public int recordAudioPort = 20000;
    public int upRate = 100, downRate = 100;
    public int nextJoinResult = 1;          // > 0: the conference handle; <= 0: the join fails
    public boolean leftEventOnLeave = false; // fire OnMeetingLeft after tbconfLeave
    public String meetingTopic = "视频咨询";

    // session
    boolean inited, joined;
    int confHandle;
    long confId;
    String cmdLine;
    short selfUid;
    String selfName;
    int myStatus, myPermission;
    final Map<Integer, Integer> myVideos = new LinkedHashMap<Integer, Integer>(); // channel -> status
    short hostUid, presenterUid;
    boolean confAudioOn;
    boolean leftWithEnd;
    final GlobalOption globalOption = new GlobalOption();
    final Map<Short, CTBUserEx> users = new LinkedHashMap<Short, CTBUserEx>();
    /** Members who will come in once I have joined (from the join command line or a test's script). */
    final List<CTBUserEx> expected = new ArrayList<CTBUserEx>();
    final List<String> udpPorts = new ArrayList<String>();
    int capturedFrames;

    // annotation / documents
    final Map<Long, Doc> docs = new LinkedHashMap<Long, Doc>();
    TBSyncInfo sync = new TBSyncInfo();
    boolean confSynchr;
    boolean follow = true; // my view follows the presenter's (the conference default)
    String tempDir;
    int nextDocId = 1;
    int nextPicKey = 1;

    static final class Page {
        final int pageId;
        final List<CTBAntObjText> strokes = new ArrayList<CTBAntObjText>();
        final List<String> bgPics = new ArrayList<String>();
        final List<CAntWBBgPicInfo> wbPics = new ArrayList<CAntWBBgPicInfo>();

        Page(int pageId) {
            this.pageId = pageId;
        }
    }

    static final class Doc {
        final int module, docId;
        final List<Page> pages = new ArrayList<Page>();
        int curPage;

        Doc(int module, int docId) {
            this.module = module;
            this.docId = docId;
        }

        Page page(int pageId) {
            for (Page p : pages) {
                if (p.pageId == pageId) return p;
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ delivery

    void post(Runnable r) {
        queue.add(r);
    }

    /** Delivers what was queued before this heartbeat, in order (reactions of the app wait for the next one). */
    public void pump() {
        if (sink == null || queue.isEmpty()) return;
        List<Runnable> now = new ArrayList<Runnable>(queue);
        queue.clear();
        for (Runnable r : now) {
            r.run();
        }
    }

    public int pending() {
        return queue.size();
    }

    private void call(String s) {
        calls.add(s);
    }

    // ------------------------------------------------------------------ session

    void setSink(Object o) {
        call("setSink");
        sink = (TBConfModuleSink) o;
    }

    int init(String logDir) {
        call("init:" + logDir);
        inited = true;
        joined = false;
        queue.clear();
        users.clear();
        myVideos.clear();
        docs.clear();
        myStatus = 0;
        myPermission = 0;
        confAudioOn = false;
        sync = new TBSyncInfo();
        return 0;
    }

    int join(short clientType, String cmdLineJson, int type) {
        call("join:" + clientType);
        cmdLine = cmdLineJson;
        if (nextJoinResult <= 0) {
            return nextJoinResult;
        }
        joined = true;
        leftWithEnd = false;
        confHandle = nextJoinResult;
        readCommandLine(cmdLineJson);
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnMeetingRecordAudioPort(recordAudioPort);
            }
        });
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnMeetingJoined(0, false, 0);
            }
        });
        final int oldPerm = myPermission;
        myPermission = 0x1 | 0x2 | 0x4;
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnMyPermissionChanged(oldPerm, myPermission);
            }
        });
        for (CTBUserEx u : expected) {
            userComes(u);
        }
        expected.clear();
        return confHandle;
    }

    /** The meeting's command line (the backend's meetingConfig) may name the meeting and the other members. */
    private void readCommandLine(String json) {
        if (json == null || json.trim().length() == 0) return;
        try {
            JSONObject o = new JSONObject(json);
            confId = o.optLong("meetingId", confId);
            selfUid = (short) o.optInt("userSequenceId", selfUid);
            meetingTopic = o.optString("topic", meetingTopic);
            JSONArray members = o.optJSONArray("members");
            for (int i = 0; members != null && i < members.length(); i++) {
                JSONObject m = members.getJSONObject(i);
                short uid = (short) m.optInt("uid");
                if (uid == selfUid || users.containsKey(uid)) continue;
                CTBUserEx u = user(uid, m.optString("name"), m.optString("userId", String.valueOf(uid)),
                        (short) m.optInt("clientType", 1), m.optBoolean("audio", true), m.optBoolean("video", true));
                if (m.optBoolean("host", false)) {
                    hostUid = uid;
                    presenterUid = uid;
                }
                expected.add(u);
            }
        } catch (Exception e) {
            call("badCommandLine:" + e.getMessage());
        }
    }

    int register() {
        call("register");
        return 0;
    }

    int rejoin() {
        call("rejoin");
        joined = true;
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnMeetingJoined(0, true, 0);
            }
        });
        return 0;
    }

    int leave(boolean end) {
        call("leave:" + end);
        boolean was = joined;
        joined = false;
        leftWithEnd = end;
        queue.clear(); // nothing more of this session reaches the app
        if (was && leftEventOnLeave) {
            post(new Runnable() {
                public void run() {
                    sink.TbConfSink_OnMeetingLeft(0, false);
                }
            });
        }
        return 0;
    }

    int term() {
        call("term");
        inited = false;
        joined = false;
        return 0;
    }

    int cleanData() {
        call("cleanData");
        users.clear();
        docs.clear();
        return 0;
    }

    // ------------------------------------------------------------------ own devices, audio, video

    int setMic(boolean on) {
        call("mic:" + on);
        changeMyStatus(on ? 0 : ST_MIC, on ? ST_MIC : 0, false);
        post(new Runnable() {
            public void run() {
                if ((myStatus & ST_MIC) != 0) sink.OnMyMicDeviceInsert(); else sink.OnMyMicDeviceRemove();
            }
        });
        return 0;
    }

    int setSpeaker(boolean on) {
        call("speaker:" + on);
        changeMyStatus(on ? 0 : ST_SPEAKER, on ? ST_SPEAKER : 0, false);
        post(new Runnable() {
            public void run() {
                if ((myStatus & ST_SPEAKER) != 0) sink.OnMySpeakerDeviceInsert(); else sink.OnMySpeakerDeviceRemove();
            }
        });
        return 0;
    }

    int setVideoDevice(boolean capture, final int channel, byte modType) {
        call("videoDevice:" + capture + ":" + channel);
        if (capture) {
            if (!myVideos.containsKey(channel)) {
                myVideos.put(channel, V_PRESENT);
                post(new Runnable() {
                    public void run() {
                        sink.OnMyVideoDeviceInsert(VDT_USB, channel);
                    }
                });
            }
        } else if (myVideos.remove(channel) != null) {
            post(new Runnable() {
                public void run() {
                    sink.OnMyVideoDeviceRemove(VDT_USB, channel);
                }
            });
        }
        return 0;
    }

    private void changeMyStatus(int clear, int set, boolean notify) {
        final int old = myStatus;
        myStatus = (myStatus & ~clear) | set;
        if (notify && old != myStatus) {
            final int now = myStatus;
            post(new Runnable() {
                public void run() {
                    sink.TbConfSink_OnMyStatusChanged(old, now);
                }
            });
        }
    }

    int audioOn(String how) {
        call(how);
        if (!joined) return -1;
        if ((myStatus & ST_MIC) == 0) return -2;
        if ((myStatus & ST_AUDIO_ON) != 0) return 0;
        changeMyStatus(ST_AUDIO_REQ, ST_AUDIO_ON, true);
        post(new Runnable() {
            public void run() {
                sink.OnMyAudioEnabled();
            }
        });
        confAudio();
        return 0;
    }

    int audioOff() {
        call("stopAudio");
        if ((myStatus & (ST_AUDIO_ON | ST_AUDIO_REQ)) == 0) return 0;
        changeMyStatus(ST_AUDIO_ON | ST_AUDIO_REQ, 0, true);
        post(new Runnable() {
            public void run() {
                sink.OnMyAudioDisabled();
            }
        });
        return 0;
    }

    /** The conference's mixed audio starts playing once somebody's microphone is on. */
    private void confAudio() {
        if (confAudioOn) return;
        confAudioOn = true;
        post(new Runnable() {
            public void run() {
                sink.TbConfMobileMediaEv_OnConfAudioStatusChanged(true);
            }
        });
    }

    int videoOn(String how, final int channel) {
        call(how + ":" + channel);
        if (!joined) return -1;
        Integer st = myVideos.get(channel);
        if (st == null) return -2;
        if ((st & V_ON) != 0) return 0;
        final int old = st;
        final int now = (st & ~V_REQ) | V_ON;
        myVideos.put(channel, now);
        post(new Runnable() {
            public void run() {
                sink.OnMyVideoStatusChanged(VDT_USB, channel, old, now);
                sink.OnMyVideoEnabled(VDT_USB, channel);
            }
        });
        return 0;
    }

    int videoOff(final int channel) {
        call("stopVideo:" + channel);
        Integer st = myVideos.get(channel);
        if (st == null || (st & (V_ON | V_REQ)) == 0) return 0;
        final int old = st;
        final int now = st & ~(V_ON | V_REQ);
        myVideos.put(channel, now);
        post(new Runnable() {
            public void run() {
                sink.OnMyVideoStatusChanged(VDT_USB, channel, old, now);
                sink.OnMyVideoDisabled(VDT_USB, channel);
            }
        });
        return 0;
    }

    int handsUp(boolean up) {
        call(up ? "handsUp" : "handsDown");
        changeMyStatus(up ? 0 : ST_HANDUP, up ? ST_HANDUP : 0, true);
        return 0;
    }

    // ------------------------------------------------------------------ roles

    boolean isHostUid(short uid) {
        return hostUid != 0 && uid == hostUid;
    }

    boolean isPresenterUid(short uid) {
        return presenterUid != 0 && uid == presenterUid;
    }

    int changeHost(final short uid, boolean with) {
        call("changeHost:" + uid);
        final short old = hostUid;
        hostUid = uid;
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnRecvModifyHost(old, uid);
            }
        });
        return 0;
    }

    int setPresenterUid(final short uid) {
        call("setPresenter:" + uid);
        final short old = presenterUid;
        presenterUid = uid;
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnRecvModifyPresenter(old, uid);
            }
        });
        return 0;
    }

    GlobalOption globalOption() {
        GlobalOption g = new GlobalOption();
        g.permission = globalOption.permission;
        return g;
    }

    int modifyGlobalPermission(int a, int b, boolean value) {
        call("globalPermission:" + a + ":" + b + ":" + value);
        // (0,1,true) mutes everyone, (1,0,true) lets everyone speak again
        globalOption.permission = (a == 0 && b == 1) ? (globalOption.permission & ~1) : (globalOption.permission | 1);
        return 0;
    }

    // ------------------------------------------------------------------ media plumbing (kept, no real media)

    int createUdp(short uid, int port) {
        call("createUdp:" + uid + ":" + port);
        udpPorts.add(uid + ":" + port);
        return 0;
    }

    int destroyUdp(short uid, int port) {
        call("destroyUdp:" + uid + ":" + port);
        udpPorts.remove(uid + ":" + port);
        return 0;
    }

    void frame(byte[] data, int size) {
        capturedFrames++;
    }

    // ------------------------------------------------------------------ annotation, whiteboard, documents

    static long handle(int module, int doc, int page) {
        return ((long) module << 40) | ((long) doc << 20) | page;
    }

    static long key(int module, int doc) {
        return ((long) module << 32) | (doc & 0xffffffffL);
    }

    Page pageOf(long h) {
        Doc d = docs.get(key((int) (h >> 40), (int) ((h >> 20) & 0xfffff)));
        return d == null ? null : d.page((int) (h & 0xfffff));
    }

    Doc curDoc() {
        return docs.get(key(sync.nModuleType, sync.nDocId));
    }

    TBSyncInfo syncCopy() {
        TBSyncInfo s = new TBSyncInfo();
        s.nSynType = sync.nSynType;
        s.nModuleType = sync.nModuleType;
        s.nDocId = sync.nDocId;
        s.nPageId = sync.nPageId;
        s.byteStepId = sync.byteStepId;
        s.nShowType = sync.nShowType;
        s.showRegion = sync.showRegion == null ? null : new Rect(sync.showRegion);
        s.zoomRate = sync.zoomRate;
        s.dRotate = sync.dRotate;
        s.bAnntState = sync.bAnntState;
        return s;
    }

    private void show(int module, int doc, int page, byte step, boolean notify) {
        sync.nModuleType = (byte) module;
        sync.nDocId = doc;
        sync.nPageId = page;
        sync.byteStepId = step;
        Doc d = docs.get(key(module, doc));
        if (d != null) d.curPage = page;
        if (notify) {
            final TBSyncInfo s = syncCopy();
            post(new Runnable() {
                public void run() {
                    sink.TbConfSink_OnSyncInfoChanged(s);
                }
            });
        }
    }

    ArrayList<CAntThumbnail> docList() {
        ArrayList<CAntThumbnail> list = new ArrayList<CAntThumbnail>();
        for (Doc d : docs.values()) {
            CAntThumbnail t = new CAntThumbnail();
            t.moduleType = d.module;
            t.docId = d.docId;
            t.pageId = d.pages.isEmpty() ? 0 : d.pages.get(0).pageId;
            t.curPageId = d.curPage;
            list.add(t);
        }
        return list;
    }

    ArrayList<CAntThumbnail> pageList(int module, int doc) {
        Doc d = docs.get(key(module, doc));
        if (d == null) d = docs.get(key(doc, module));
        ArrayList<CAntThumbnail> list = new ArrayList<CAntThumbnail>();
        if (d != null) {
            for (Page p : d.pages) {
                CAntThumbnail t = new CAntThumbnail();
                t.moduleType = d.module;
                t.docId = d.docId;
                t.pageId = p.pageId;
                t.curPageId = d.curPage;
                list.add(t);
            }
        }
        return list;
    }

    int addWhiteboardPage() {
        call("addWhiteboardPage");
        Doc wb = null;
        for (Doc d : docs.values()) {
            if (d.module == MODULE_WB) wb = d;
        }
        if (wb == null) {
            wb = new Doc(MODULE_WB, nextDocId++);
            docs.put(key(MODULE_WB, wb.docId), wb);
            final int docId = wb.docId;
            post(new Runnable() {
                public void run() {
                    sink.TbAntSink_OnAntDocAdd(MODULE_WB, docId);
                }
            });
        }
        if (wb.pages.size() >= MAX_WB_PAGES) {
            return RET_MAX_WB;
        }
        final int pageId = wb.pages.size() + 1;
        wb.pages.add(new Page(pageId));
        final int docId = wb.docId;
        post(new Runnable() {
            public void run() {
                sink.TbAntSink_OnAntPageAdd(MODULE_WB, docId, pageId);
            }
        });
        show(MODULE_WB, docId, pageId, (byte) 0, true);
        return 0;
    }

    int sharePicture(final String path, int w, int h) {
        call("sharePicture:" + path);
        final Doc d = new Doc(MODULE_DOC, nextDocId++);
        Page p = new Page(1);
        p.bgPics.add(path);
        d.pages.add(p);
        d.curPage = 1;
        docs.put(key(MODULE_DOC, d.docId), d);
        post(new Runnable() {
            public void run() {
                sink.TbAntSink_OnAntDocAdd(MODULE_DOC, d.docId);
                sink.TbAntSink_OnAntPageAdd(MODULE_DOC, d.docId, 1);
                CAntBgPicInfo info = new CAntBgPicInfo();
                info.nModule = MODULE_DOC;
                info.nDocId = d.docId;
                info.nPageId = 1;
                info.byteStepId = 0;
                sink.TbAntSink_OnAntBgPicAdd(info, path);
            }
        });
        return d.docId;
    }

    int addStroke(CTBAntObj obj) {
        call("addStroke:" + (obj == null ? -1 : obj.nThisKind));
        Doc d = curDoc();
        final Page p = d == null ? null : d.page(sync.nPageId);
        if (p == null || obj == null) return -1;
        final CTBAntObjText t = new CTBAntObjText(obj.nThisKind, obj.nPenWidth, obj.nTypePen, obj.nColorPen, obj.ptCur,
                obj.bAnimateShow, obj.nRemoteCreateIndex, obj.nCreateTickCount, selfUid, obj.ptLast, obj.rcInvalidate,
                obj.rcMoveingInvalidate, obj.sizeOptimize, new ArrayList<com.tb.conf.api.struct.ant.CPointTrack>(obj.pointList),
                selfName);
        if (obj instanceof CTBAntObjText) {
            t.szText = ((CTBAntObjText) obj).szText;
            t.rcTextRect = ((CTBAntObjText) obj).rcTextRect;
        }
        p.strokes.add(t);
        final int module = d.module, doc = d.docId;
        post(new Runnable() {
            public void run() {
                sink.TbAntSink_OnAntStrokeAdd(module, doc, p.pageId, t);
            }
        });
        return 0;
    }

    int delStrokeArrow() {
        call("delStrokeArrow");
        Doc d = curDoc();
        final Page p = d == null ? null : d.page(sync.nPageId);
        if (p == null) return 0;
        final int module = d.module, doc = d.docId;
        for (Iterator<CTBAntObjText> it = p.strokes.iterator(); it.hasNext(); ) {
            final CTBAntObjText s = it.next();
            if (s.nThisKind == 6) {
                it.remove();
                post(new Runnable() {
                    public void run() {
                        sink.TbAntSink_OnAntStrokeDel(module, doc, p.pageId, s);
                    }
                });
            }
        }
        return 0;
    }

    int addPic(String path, int x, int y, int w, int h) {
        call("addPic:" + path);
        Doc d = curDoc();
        Page p = d == null ? null : d.page(sync.nPageId);
        if (p == null) return -1;
        final CAntWBBgPicInfo info = new CAntWBBgPicInfo();
        info.nModule = d.module;
        info.nDocId = d.docId;
        info.nPageId = p.pageId;
        info.filePath = path;
        info.picKey = nextPicKey++;
        info.rcPos = new Rect(x, y, x + w, y + h);
        info.lPicTickCount = System.currentTimeMillis();
        p.wbPics.add(info);
        post(new Runnable() {
            public void run() {
                sink.TbAntSink_OnAntWbBgPicAdd(info);
            }
        });
        return 0;
    }

    int setCurShow(int module, int doc, int page, byte step) {
        call("setCurShow:" + module + ":" + doc + ":" + page);
        if (!docs.containsKey(key(module, doc))) return -1;
        show(module, doc, page, step, true);
        return 0;
    }

    int turnPage(boolean next) {
        call(next ? "pageNext" : "pagePrevious");
        Doc d = curDoc();
        if (d == null) return -1;
        int idx = curPageIndex();
        int to = next ? idx + 1 : idx - 1;
        if (to < 1 || to > d.pages.size()) return -1;
        show(d.module, d.docId, d.pages.get(to - 1).pageId, (byte) 0, true);
        return to;
    }

    int curPageIndex() {
        Doc d = curDoc();
        if (d == null) return 0;
        for (int i = 0; i < d.pages.size(); i++) {
            if (d.pages.get(i).pageId == sync.nPageId) return i + 1;
        }
        return 0;
    }

    int asVideo(final boolean play) {
        call(play ? "playAsVideo" : "stopAsVideo");
        post(new Runnable() {
            public void run() {
                if (play) sink.TbAntSink_OnAsAntStartPlayVideo(); else sink.TbAntSink_OnAsAntStopPlayVideo();
            }
        });
        return 0;
    }

    // ------------------------------------------------------------------ the other side (scripted by tests)

    /** A member as the engine hands it to the app. */
    public CTBUserEx user(short uid, String name, String regUserName, short clientType, boolean audio, boolean video) {
        CTBUserEx u = new CTBUserEx();
        u.uid = uid;
        u.name = name;
        u.szRegUsername = regUserName;
        try {
            u.nRegId = Long.parseLong(regUserName);
        } catch (NumberFormatException e) {
            u.nRegId = 0;
        }
        u.wClientType = clientType;
        u.status = ST_SPEAKER | (audio ? ST_MIC : 0);
        u.permission = 0x1 | 0x2 | 0x4;
        if (video) {
            u.AddVideo(VDT_USB, 1, V_PRESENT, name);
            u.nPrimaryChannelId = 1;
        }
        return u;
    }

    private CTBUserEx copy(CTBUserEx u) {
        try {
            return (CTBUserEx) u.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member comes in: joined, then (with a microphone) speaking, then (with a camera) showing its video. */
    private void userComes(final CTBUserEx u) {
        users.put(u.uid, u);
        final CTBUserEx joinedAs = copy(u);
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnUserJoined(joinedAs);
            }
        });
        if (u.HasAudio()) {
            remoteAudio(u.uid, true);
        }
        if (!u.listVideoInfo.isEmpty()) {
            remoteVideo(u.uid, true);
        }
    }

    /** Scripts a member: comes in now if I am in the meeting, else as soon as I join. */
    public CTBUserEx addRemoteUser(int uid, String name, String regUserName, int clientType, boolean audio, boolean video) {
        CTBUserEx u = user((short) uid, name, regUserName, (short) clientType, audio, video);
        if (joined) {
            userComes(u);
        } else {
            expected.add(u);
        }
        return u;
    }

    /** The member leaves; normal = false means the connection dropped ("the other side left for now"). */
    public void removeRemoteUser(int uid, final boolean normal) {
        final CTBUserEx u = users.remove((short) uid);
        if (u == null) return;
        for (final com.tb.conf.api.struct.RosterVideoStatusEx v : u.listVideoInfo) {
            if ((v.status & V_ON) != 0) {
                post(new Runnable() {
                    public void run() {
                        sink.TbConfMobileMediaEv_OnConfVideoCollectionItemRemove(u.uid, v.channelId, false);
                    }
                });
            }
        }
        final CTBUserEx leftAs = copy(u);
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnUserLeft(leftAs, normal);
            }
        });
    }

    public void remoteAudio(int uid, final boolean on) {
        CTBUserEx u = users.get((short) uid);
        if (u == null) return;
        u.ModifyStatus(on ? ST_AUDIO_REQ : ST_AUDIO_ON | ST_AUDIO_REQ, on ? ST_AUDIO_ON : 0);
        final CTBUserEx now = copy(u);
        post(new Runnable() {
            public void run() {
                if (on) sink.OnUserAudioEnabled(now); else sink.OnUserAudioDisabled(now, false);
            }
        });
        if (on) confAudio();
    }

    public void remoteVideo(int uid, final boolean on) {
        final CTBUserEx u = users.get((short) uid);
        if (u == null || u.listVideoInfo.isEmpty()) return;
        final int ch = u.listVideoInfo.get(0).channelId;
        u.ModifyVideoStatus(ch, on ? V_REQ : V_ON | V_REQ, on ? V_ON : 0);
        final CTBUserEx now = copy(u);
        post(new Runnable() {
            public void run() {
                if (on) {
                    sink.OnUserVideoEnabled(now, VDT_USB, ch);
                    sink.TbConfMobileMediaEv_OnConfVideoCollectionItemAdd(now.uid, ch, now.GetVideoName(ch), u.nPrimaryChannelId, false);
                } else {
                    sink.TbConfMobileMediaEv_OnConfVideoCollectionItemRemove(now.uid, ch, false);
                    sink.OnUserVideoDisabled(now, VDT_USB, ch, false);
                }
            }
        });
    }

    public void setHost(int uid) {
        changeHost((short) uid, false);
    }

    public void setPresenter(int uid) {
        setPresenterUid((short) uid);
    }

    public void kickMe() {
        joined = false;
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnMyKickoutByHost();
            }
        });
    }

    /** The server drops me (code), or the network does (reconnect = true). */
    public void drop(final int code, final boolean reconnect) {
        joined = false;
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnMeetingLeft(code, reconnect);
            }
        });
    }

    /** The other side ends the meeting. */
    public void endMeeting() {
        drop(40024, false);
    }

    public void failJoin(int code) {
        nextJoinResult = code;
    }

    public void setRates(int up, int down) {
        upRate = up;
        downRate = down;
    }

    public void handclap() {
        post(new Runnable() {
            public void run() {
                sink.TbConfSink_OnRecvHostHandclap();
            }
        });
    }

    // ------------------------------------------------------------------ what a test may read

    public boolean isJoined() {
        return joined;
    }

    public boolean leftWithEnd() {
        return leftWithEnd;
    }

    public short selfUid() {
        return selfUid;
    }

    public boolean isMyAudioOn() {
        return (myStatus & ST_AUDIO_ON) != 0;
    }

    public boolean isMyVideoOn(int channel) {
        Integer st = myVideos.get(channel);
        return st != null && (st & V_ON) != 0;
    }

    public boolean isConfAudioOn() {
        return confAudioOn;
    }

    public List<CTBUserEx> remoteUsers() {
        return new ArrayList<CTBUserEx>(users.values());
    }

    public String commandLine() {
        return cmdLine;
    }

    public int capturedFrames() {
        return capturedFrames;
    }
}
