package com.talvetor.echat.ss.common.protocol.s2s;

/**
 * 服务器间报文头（客户端业务暂不涉及）
 */
public class S2sHeader {
}
