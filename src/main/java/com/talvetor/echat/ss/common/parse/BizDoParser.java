/*
 * Keeps a static registry from message type to the business objects that handle it. init fills the
 * registry once and parse reads it. init instantiates every class returned by ClassFinder and
 * files each instance under the type it reports. It rejects any instance whose versions overlap
 * one already filed for that type. parse looks up the header's type and takes the first entry
 * whose versions contain the header's protocol version. It returns the body as a string,
 * AES-decrypted when the header asks for it. The registry and its flag are plain static state, and
 * parse throws unless init has succeeded.
 */
package com.talvetor.echat.ss.common.parse;

import com.talvetor.echat.ss.common.protocol.VersionRange;
import com.talvetor.echat.ss.common.protocol.biz.IBizDO;
import com.talvetor.echat.ss.common.protocol.constant.EncryptType;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;
import com.talvetor.echat.ss.common.util.AesUtil;
import com.talvetor.echat.ss.common.util.ClassFinder;
import com.talvetor.echat.util.LogUtil;
import com.talvetor.im.aidl.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BizDoParser {

    static LogUtil log = new LogUtil();

    /**
     * The handlers in one list are kept from overlapping in their versions by checkVersionRange,
     * so parse can stop at the first match.
     */
    private static Map<MsgType, List<IBizDO>> map = new HashMap<MsgType, List<IBizDO>>();

    /**
     * This flag is set only at the very end of a successful init, and parse refuses to run while
     * it is false.
     */
    private static boolean initiallized = false;

    public static void init(){
        try {
            // Clearing first lets a repeated init rebuild the registry; otherwise the same
            // handlers would collide with their own earlier entries as version conflicts.
            map.clear();
            // load class
            List<Class> clazzes = ClassFinder.getClassList();

            if (log.isDebugEnabled()) {
                log.debug("clazzes size is ================"+(clazzes == null ? null : clazzes.size()));
            }
            for (Class clazz : clazzes) {
                // Each found class needs a public no-argument constructor and must implement
                // IBizDO; if not, the exception ends the whole load through the catch below.
                IBizDO bizDO = (IBizDO) clazz.newInstance();
                MsgType msgType = bizDO.supportMsgType();
                // 判断是否支持的类型错误
                if (msgType == null) {
                    log.error(clazz.getName() + " supportMsgType return null.");
                    // A handler that reports no type is logged and skipped, and the load goes on.
                    continue;
                }

                List<IBizDO> list = map.get(msgType);
                if (list == null) {
                    list = new ArrayList<IBizDO>(1);
                }
                // check version range conflict
                IBizDO bizDO2 = checkVersionRange(list, bizDO);
                if (bizDO2 != null) {
                    String msg = "message Type conflict , message type="
                            + msgType.toString() + " bizdo="
                            + bizDO.getClass().toString() + "  bizdo2="
                            + bizDO2.getClass().toString();
                    log.error(msg);
                    // A version overlap aborts init; the catch below logs it and initiallized
                    // stays false.
                    throw new RuntimeException(msg);
                }

                list.add(bizDO);
                // Putting the list back matters only for a newly created list; an existing one is
                // already the mapped instance.
                map.put(msgType, list);
            }
            // An empty registry counts as a failure, so parse never runs with nothing loaded.
            if (map.size() == 0) {
                log.error("BizDO initalize error,no bizdo is loaded");
                throw new RuntimeException(
                        "BizDO initalize error,no bizdo is loaded");
            }
            // load class completed.
            initiallized = true;
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so callers only learn of a failed init when
            // parse throws.
            log.error("BizDO initalize error", e);
        }
    }

    /**
     *
     * @param bys
     *            packet content
     * @param pos
     *            bytes of data field start position
     * @param errorCode
     *            non-zero when the data field conversion failed; null is then returned
     * @param header
     *            the packet header
     * @return if contains all the type message parser then return bizData or
     *         null
     */
    public static String parse(byte[] bys, int pos, int errorCode, Header header) {
        // TODO: all the body data is utf8 encoding?
        MsgType msgType = MsgType.valueof(header.getMessageType());
        // A type that MsgType does not know fails fast, even before the initialization check.
        if(msgType == null){
            throw new RuntimeException("message type unsupport; message_type="+header.getMessageType());
        }
        if(log.isDebugEnabled()){
            log.debug("the msgType's value  is "+msgType.getVal());
        }


        if (!initiallized) {
            throw new RuntimeException(
                    "BizDoParser was not initialized or initialize failed, please call init() first");
        }
        List<IBizDO> list = map.get(msgType);
        if(log.isDebugEnabled()){
            log.info("the Map<MsgType, List<IBizDO>>'s size is "+map.size());
        }

        if (list != null) {
            short ver = header.getProtocolVersion();
            for (IBizDO bizDO : list) {
                if (isInVersionRange(bizDO.supportVersion(), ver)) {
                    // The whole array is decoded with the platform default charset.
                    String bizStr = new String(bys);
                    // Only AES is handled here; any other encryption value leaves the string as it
                    // is.
                    if(header.getEncryptType().equals(EncryptType.AES.getVal())){
                        bizStr = AesUtil.decrypt(bizStr);
                    }

                    log.debug("{[==========the bizDOStr is ===========" + bizStr + "]}");

                    // TODO: 将数据转成bizDO对象
                    if(errorCode!=0){
                        log.info("{[info=数字偏移量出错，分流转换出错]" +
                            ",[msg=目前先不处理, 处理需要抄一堆fastjson代码]}");
                    }

                    // A nonzero errorCode yields null even when a handler matched, although the
                    // body has already been decrypted and logged.
                    return errorCode != 0 ? null : bizStr;
                }
            }
        } else {

            log.error("bizdo is not exist, message type=" + header.getMessageType());

        }
        // Null is also returned when the type has handlers but none of them covers the protocol
        // version.
        return null;

    }

    public static String parse(byte[] serializationBody, Header header) {
        // This is the short form, with start position 0 and no error code.
        return parse(serializationBody, 0, 0, header);
    }

    /**
     * Listed versions are checked first, then the inclusive min–max range. A null range accepts
     * every version. A non-null range with no matching listed version and no set range accepts
     * none. Example: for versions {3} and range 1..2, version 3 matches the list, 2 falls in the
     * range, and 5 is rejected.
     */
    private static boolean isInVersionRange(VersionRange range, short version) {
        boolean isInRange = true;
        if (range != null) {
            if (range.getVersions() != null) {
                for (int v : range.getVersions()) {
                    if (v == version) {
                        return isInRange;
                    }
                }
            }
            if (range.isSetRange()) {
                if (version < range.getMinVersion()
                        || version > range.getMaxVersion()) {
                    isInRange = false;
                }
            } else {
                isInRange = false;
            }
        }

        return isInRange;
    }

    /**
     *
     * @param list
     * @param bizInfo
     * @return 重复的bizdo
     */
    private static IBizDO checkVersionRange(List<IBizDO> list,
            IBizDO bizInfo) {
        for (IBizDO bizDO : list) {
            // A null range on either side counts as a conflict, in line with isInVersionRange,
            // where a null range accepts every version.
            if (bizDO.supportVersion() == null
                    || bizInfo.supportVersion() == null) {
                return bizDO;
            }
            VersionRange vr1 = bizDO.supportVersion();
            VersionRange vr2 = bizInfo.supportVersion();
            if (vr1.isSetRange()) {
                // Two inclusive ranges, each with min not above max, overlap exactly when one
                // minimum lies inside the other range. For example, 1..3 and 2..5 conflict because
                // 2 is in 1..3, while 1..3 and 4..6 do not.
                if (vr2.isSetRange()
                        && ((vr1.getMinVersion() >= vr2.getMinVersion() && vr1
                        .getMinVersion() <= vr2.getMaxVersion()) || (vr2
                        .getMinVersion() >= vr1.getMinVersion() && vr2
                        .getMinVersion() <= vr1.getMaxVersion()))) {
                    return bizDO;
                }
                // The new handler's listed versions are tested against the existing range.
                if (vr2.getVersions() != null) {
                    for (int v2 : vr2.getVersions()) {
                        if (v2 >= vr1.getMinVersion()
                                && v2 <= vr1.getMaxVersion()) {
                            return bizDO;
                        }
                    }
                }

            }
            if (vr1.getVersions() != null) {
                // The existing handler's listed versions are tested against the new range, then
                // against the new listed versions pair by pair.
                if(vr2.isSetRange()){
                for (int v2 : vr1.getVersions()) {
                        if(v2>=vr2.getMinVersion() && v2<=vr2.getMaxVersion()){
                             return bizDO;
                        }
                }
                }
                if(vr2.getVersions() != null){
                    for(int v1 : vr1.getVersions()){
                         for(int v2 : vr2.getVersions()){
                             if(v1==v2){
                                 return bizDO;
                             }
                         }
                    }
                }
            }
        }
        return null;
    }

    /**
     *
     * @param type
     * @return list object of bizDO
     */
    public static List<IBizDO> getListBizDO(MsgType type) {
        // This returns null for a type with no handlers; otherwise it returns the registry's own
        // list, so changes to it alter parsing.
        return map.get(type);
    }

    /**
     * get all msgTypes
     * @return set object of msgType
     */
    public static Set<MsgType> getAllMsgTypes(){
        // This is HashMap's key-set view, backed by the live registry, so it reflects later init
        // calls.
        return map.keySet();
    }


}
