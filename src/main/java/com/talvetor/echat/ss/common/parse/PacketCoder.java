/*
 * Converts between the header object and its binary layout, and builds default request and
 * acknowledgement headers. writeHeader fills bytes 0–14, high byte first: total length 0–3, header
 * length 4–5, version 6–7, message type 8–9, message id 10–13, then one byte packing QoS, action
 * and encryption. decodeHeader reads the same offsets back through ByteConverter. encode(Message)
 * checks that the data's type matches the header, appends the UTF-8 string body and sets the total
 * length. Headers built here leave the header length unset, and request headers also lack a
 * message id, so callers must set these first.
 */
package com.talvetor.echat.ss.common.parse;

import com.talvetor.echat.ss.common.exception.PacketHandlerException;
import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.echat.ss.common.protocol.biz.IBizDO;
import com.talvetor.echat.ss.common.protocol.constant.Action;
import com.talvetor.echat.ss.common.protocol.constant.EncryptType;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;
import com.talvetor.echat.ss.common.protocol.constant.QosLevel;
import com.talvetor.echat.ss.common.protocol.s2s.S2sHeader;
import com.talvetor.echat.ss.common.util.ByteConverter;
import com.talvetor.echat.ss.common.util.CodeUtil;
import com.talvetor.echat.util.LogUtil;
import com.talvetor.im.aidl.Header;

import java.io.UnsupportedEncodingException;

/**
 * 封包处理
 */
public class PacketCoder {

    static LogUtil log = new LogUtil();

    public static Header decodeHeader(byte[] coded) throws PacketHandlerException
    {
        Header header = new Header();

        // The array must hold at least 15 bytes; any failure, including a short array, is rethrown
        // as PacketHandlerException.
        try {
            header.setTotalLength(ByteConverter.byte2Int(coded, 0));
            header.setHeaderLength(ByteConverter.byte2Short(coded, 4));
            header.setProtocolVersion(ByteConverter.byte2Short(coded, 6));
            header.setMessageType(ByteConverter.byte2Short(coded, 8));
            header.setMessageId(ByteConverter.byte2Int(coded, 10));

            // Byte 14 is unpacked into the QoS, action and encryption fields.
            getQosActionEncr(header, coded[14]);

        }catch (Exception e){
            log.error(e);
            throw new PacketHandlerException("header解码异常:::", e);
        }

        return header;
    }


    // ----------------------------------s2s----------------------------- //

    /**
     * 默认的s2sHeader，目前业务暂不涉及，先空着。
     */
    public static byte[]  encodeS2sHeader(S2sHeader s2sHeader) {
        if (s2sHeader == null) {
            throw new IllegalArgumentException("s2sHeader is null");
        }
        return null;
    }

    public static S2sHeader decodeS2sHeader(byte[] defaultOffset) {
        return null;
    }


    /**
     * 根据原始的message,创建应答message
     *
     * @param originPacket
     * @return
     */
    public static Header createAckHeader(Header originPacket) {
        if (originPacket == null) {
            throw new IllegalArgumentException("orginHeader is null");
        }

        // The message id is the only field taken from the original, so it must be present.
        if (originPacket.getMessageId() == null) {
            throw new IllegalArgumentException("orginPacket message id is null");
        }

        // The ack gets the ACK type, action A, no-ack QoS, no encryption and version 1; its header
        // length and total length are left unset.
        Header ackheader = new Header();
        ackheader.setMessageType((short) ( MsgType.ACK.getVal()));
        ackheader.setActionType((byte) (Action.A.getVal()));
        ackheader.setQosLevel((byte) (QosLevel.NO_ACK.getVal()));
        ackheader.setMessageId(originPacket.getMessageId());
        ackheader.setEncryptType((byte) (EncryptType.NO.getVal()));
        ackheader.setProtocolVersion((short) 1);

        return ackheader;
    }


    /**
     * 创建默认的packet
     *
     * @param obj
     *            无check的默认请求对象
     *
     */
    public static <T extends IBizDO> Message<T> createDefaultPacket(T obj) {
        // The header's type is taken from the data object, which is what checkMessageType in
        // encode compares against.
        Header header = createtHeader(obj.supportMsgType());
        Message<T> msg = new Message<T>();
        msg.setHeader(header);
        msg.setData(obj);
        return msg;
    }

    /**
     * 创建默认的Header
     *
     * @return
     */
    public static Header createtHeader(MsgType msgType) {
        // A request header gets action Q, no-ack QoS, no encryption and version 1; its header
        // length, total length and message id are left unset.
        Header header = new Header();
        header.setEncryptType((byte) (EncryptType.NO.getVal()));
        header.setMessageType((short) (msgType.getVal()));
        header.setProtocolVersion((short) 1);
        header.setQosLevel((byte) (QosLevel.NO_ACK.getVal()));
        header.setActionType((byte) (Action.Q.getVal()));
        return header;
    }

    /**
     * 编码消息: 封包，包括Header和BizData
     *
     * @return
     * @throws PacketHandlerException
     */
    public static byte[] encode(Message<? extends IBizDO> message) throws PacketHandlerException {

        // A mismatch throws a RuntimeException, not the declared PacketHandlerException.
        if (!checkMessageType(message)) {
            throw new RuntimeException( "创建消息出错,消息类型不符合规范...");
        }


        byte[] bodyData;
        // The body bytes come from getStrData in either case; the data object only serves the type
        // check above.
        if (message.getData() != null || message.getStrData() != null) {
            try {
                bodyData = message.getStrData().getBytes("UTF8");
            } catch (UnsupportedEncodingException e) {
                // The default charset is used only if the UTF8 charset name is unsupported.
                bodyData = message.getStrData().getBytes();
                e.printStackTrace();
            }
        } else {
            // A message with neither data nor string produces a header-only packet.
            bodyData = new byte[0];
        }

        // The header length must be set beforehand. For example, a 15-byte header with a 20-byte
        // body gives a total length of 35, which writeHeader stores in bytes 0–3.
        int packetLength = bodyData.length + message.getHeader().getHeaderLength();
        message.getHeader().setTotalLength(packetLength);
        byte[] data = new byte[packetLength];
        writeHeader(message.getHeader(), data);
        if (bodyData.length != 0) {
            // The body starts at the header length, so when that exceeds 15, the bytes from 15 up
            // to it stay zero.
            System.arraycopy(bodyData, 0, data, message.getHeader().getHeaderLength(),
                    bodyData.length);
        }
        return data;
    }

    /**
     * 只能用于生成未经校验的头
     *
     * @param header 当前报文头
     * @return
     * @throws PacketHandlerException
     */
    public static byte[] encode(Header header)
            throws PacketHandlerException {
        // The array size comes from the header length, which must be at least 15 for writeHeader's
        // fixed offsets; the total length is written as already set and is not recomputed here.
        byte[] dataResult = new byte[header.getHeaderLength()];
        writeHeader(header, dataResult);
        return dataResult;
    }

    public static byte[] writeHeader(Header dataResult, byte[] result)
            throws PacketHandlerException {

        // Each field is checked just before it is written, so a missing later field throws after
        // the earlier bytes of result are already filled.
        if (dataResult.getTotalLength() == null){
            throw new PacketHandlerException("totalLength不可为空:::");
        }
        int totalLength = dataResult.getTotalLength();
        // Each shift moves the wanted byte to the bottom, and the cast keeps its low 8 bits.
        result[0] = (byte) (totalLength >> 24);
        result[1] = (byte) (totalLength >> 16);
        result[2] = (byte) (totalLength >> 8);
        result[3] = (byte) (totalLength);

        if (dataResult.getHeaderLength() == null){
            throw new PacketHandlerException("headerLegth不可为空:::");
        }
        short headerLegth = dataResult.getHeaderLength();
        result[4] = (byte) (headerLegth >> 8);
        result[5] = (byte) (headerLegth);

        if (dataResult.getProtocolVersion() == null){
            throw new PacketHandlerException("ProtocolVersion不可为空:::");
        }
        short protocolVersion = dataResult.getProtocolVersion();
        result[6] = (byte) (protocolVersion >> 8);
        result[7] = (byte) (protocolVersion);

        if (dataResult.getMessageType() == null){
            throw new PacketHandlerException("MessageType不可为空:::");
        }
        short b89 = dataResult.getMessageType();
        result[8] = (byte) (b89 >> 8);
        result[9] = (byte) (b89);

        if (dataResult.getMessageId() == null){
            throw new PacketHandlerException("MessageId不可为空:::");
        }
        int b1011 = dataResult.getMessageId();
        result[10] = (byte) (b1011 >> 24);
        result[11] = (byte) (b1011 >> 16);
        result[12] = (byte) (b1011 >> 8);
        result[13] = (byte) (b1011);

        if (dataResult.getEncryptType() == null){
            throw new PacketHandlerException("EncryptType不可为空:::");
        }
        if (dataResult.getQosLevel() == null){
            throw new PacketHandlerException("QosLevel不可为空::");
        }
        if( dataResult.getActionType() == null){
            throw new PacketHandlerException("actionType不可为空::");
        }

        result[14] = makeQosActionEncr(dataResult.getQosLevel(), dataResult
                .getActionType(), dataResult.getEncryptType());

        return result;
    }

    private static <T extends IBizDO> boolean checkMessageType(
            Message<T> message) {
        // A message with no data object always passes, since there is nothing to compare.
        return message.getData() == null ? true
                : checkMessageType(MsgType.valueof(message.getHeader().getMessageType()), message
                .getData());

    }

    private static <T extends IBizDO> boolean checkMessageType(
            MsgType messageType, T bizDO) {
        // The enum constants are compared by identity.
        return messageType == bizDO.supportMsgType();
    }

    /**
     * Qos(2bit),Action(1bit),Encrypt(4bit)
     *
     * @param qosLevel
     * @param action
     * @param encrypt
     * @return
     */
    private static byte makeQosActionEncr(byte qosLevel, byte action,
            byte encrypt) {
        // QoS goes into bits 7–6, action into bit 5 and encryption into bits 4–1, with bit 0
        // always zero. For example, QoS 1, action 1 and encrypt 2 give 64 + 32 + 4 = 100.
        return (byte) (((qosLevel & 3) << 6) | ((action & 1) << 5) | ((encrypt & 15) << 1));
    }


    private static Header getQosActionEncr(Header dataResult, byte qosActionEncrByte) {
        // This reverses makeQosActionEncr. For byte 100, (100>>6)&3 = 1, (100>>5)&1 = 1 and
        // (100>>1)&15 = 2.
        dataResult.setQosLevel((byte) ((qosActionEncrByte >> 6) & 3));
        dataResult.setActionType((byte) ((qosActionEncrByte >> 5) & 1));
        dataResult.setEncryptType((byte) ((qosActionEncrByte >> 1) & 15));
        return dataResult;
    }



    public static void printHexMessage(Message<? extends IBizDO> msg)
            throws PacketHandlerException {
        // The message goes through the full encode, so it fails the same way on a type mismatch or
        // on missing header fields.
        byte bys[] = PacketCoder.encode(msg);
        CodeUtil.printHexString(bys);
    }

}
