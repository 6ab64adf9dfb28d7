package com.talvetor.subject;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talvetor.echat.client.ClientDecoder;
import com.talvetor.echat.client.ClientEncoder;
import com.talvetor.echat.client.HeartbeatEncoder;
import com.talvetor.echat.ss.common.parse.BizDoParser;
import com.talvetor.echat.ss.common.parse.PacketCoder;
import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.echat.ss.common.protocol.Packet;
import com.talvetor.echat.ss.common.protocol.biz.AbstractBizDO;
import com.talvetor.echat.ss.common.protocol.biz.IBizDO;
import com.talvetor.echat.ss.common.protocol.biz.user.UserFastLoginDO;
import com.talvetor.echat.ss.common.protocol.constant.Action;
import com.talvetor.echat.ss.common.protocol.constant.MsgType;
import com.talvetor.echat.ss.common.protocol.constant.QosLevel;
import com.talvetor.echat.ss.server.netty.PacketUtil;
import com.talvetor.echat.util.MsgFactory;
import com.talvetor.echat.util.MsgRequest;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.im.aidl.Header;
import com.talvetor.im.echat.ReceiverService;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM socket's own codec in the handlers ClientProxy puts on its channel: the login frame it writes,
 * the answer matched to the waiting login, and a server push frame that ends in the user's message store.
 */
@RunWith(RobolectricTestRunner.class)
public class EChatCodecTest {

    private ReceiverService receiver;
    private EmbeddedChannel channel;

    @Before
    public void setUp() throws Exception {
        // Messaging is reset first, because the push check below waits for exactly one stored
        // message.
        AppTestSupport.freshMessaging();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
        // the IM service and its message broadcaster, joined as ServiceStub.login joins them; the receiving half
        Robolectric.buildService(EChatService.class).create();
        EChatService.connection.addMessageListener(EChatService.connectivityReceiver);
        receiver = Robolectric.buildService(ReceiverService.class).create().get();
        // Netty passes outbound writes from the last handler to the first, so a packet meets
        // ClientEncoder before HeartbeatEncoder. Inbound bytes go to ClientDecoder.
        channel = new EmbeddedChannel(new HeartbeatEncoder(), new ClientEncoder(), new ClientDecoder());
    }

    @Test
    public void loginFrameOutAnswerAndPushFrameInEndInTheMessageStore() throws Exception {
        // the login, built as ClientProxy.login builds it and registered as ClientProxy.send registers it
        UserFastLoginDO login = new UserFastLoginDO();
        login.setJid("10001/p_android_hehealth");
        login.setToken("token-1");
        Packet<UserFastLoginDO> packet = PacketUtil.createDefaultPacket(login);
        packet.setStrData(((AbstractBizDO) packet.getData()).toJSONString());
        // This id must match the MsgFactory.msg key and the answer's id, or the answer is not
        // matched to this request.
        packet.getHeader().setMessageId(4711);
        MsgRequest request = new MsgRequest();
        request.setRequest(packet);
        MsgFactory.msg.put(4711, request);
        channel.writeOutbound(packet);

        // readOutbound returns the ByteBuf the encoders wrote: one complete frame.
        byte[] frame = bytes(channel.readOutbound());
        Header header = PacketCoder.decodeHeader(frame);
        // The total length counts the whole frame, header included.
        assertEquals(frame.length, header.getTotalLength().intValue());
        assertEquals(15, header.getHeaderLength().intValue());
        assertEquals(MsgType.USER_FAST_LOGIN.getVal(), header.getMessageType().intValue());
        assertEquals(Action.Q.getVal(), header.getActionType().byteValue());
        assertEquals(4711, header.getMessageId().intValue());
        // The body starts right after the 15-byte header, so it is frame.length - 15 bytes long.
        JSONObject body = new JSONObject(BizDoParser.parse(Arrays.copyOfRange(frame, 15, frame.length), header));
        assertEquals("10001/p_android_hehealth", body.getString("jid"));
        assertEquals("token-1", body.getString("token"));

        // A bare Integer written out must come back as a 4-byte int. ByteBuf.readInt reads it
        // big-endian.
        channel.writeOutbound(4);
        assertEquals(4, ((ByteBuf) channel.readOutbound()).readInt());

        // the server's answer (same id, Action A) reaches the waiting login
        channel.writeInbound(Unpooled.wrappedBuffer(frame(MsgType.USER_FAST_LOGIN, Action.A, QosLevel.NO_ACK, 4711, "{\"f\":true}")));
        // The decoder stores the matched answer on the waiting request, whose body is read back
        // here.
        assertEquals(true, new JSONObject(request.getResponse().getStrData()).getBoolean("f"));

        // a push, arriving in two pieces, through the broadcasts into MessageManager's store
        byte[] push = frame(MsgType.NOTICE_PUSH, Action.Q, QosLevel.ONCE_SECCUSS, 1000001,
                "{\"module\":\"push_dossier_notify\",\"date\":" + System.currentTimeMillis()
                        + ",\"context\":\"{\\\"patientId\\\":\\\"601\\\",\\\"message\\\":\\\"您的病历已更新\\\"}\"}");
        // The first 20 bytes are more than the 15-byte header but less than the whole frame. The
        // decoder must wait for the rest instead of emitting a partial packet.
        channel.writeInbound(Unpooled.wrappedBuffer(push, 0, 20));
        channel.writeInbound(Unpooled.wrappedBuffer(push, 20, push.length - 20));
        final Application app = RuntimeEnvironment.getApplication();
        // forwardIm is repeated on each pass, so broadcasts that arrive after an earlier pass are
        // still handed on.
        AppTestSupport.await(() -> {
            AppTestSupport.forwardIm(receiver);
            return StorageManager.getInstance(app).getNormalBaseMessages().size() == 1;
        });
        BaseMessage stored = StorageManager.getInstance(app).getNormalBaseMessages().get(0);
        assertEquals("您的病历已更新", stored.getContext());
        assertEquals(4, stored.getTransferType());
        // The dossier push must also appear on the first page of case alerts, at 20 per page.
        assertEquals("您的病历已更新", StorageManager.getInstance(app).getCaseAlertPage(1, 20).getItems().get(0).get_context());
    }

    /**
     * Builds a frame the way the server would encode it, with the body given as raw JSON text.
     */
    private static byte[] frame(MsgType type, Action action, QosLevel qos, int id, String body) throws Exception {
        Header h = PacketCoder.createtHeader(type);
        h.setActionType(action.getVal());
        h.setQosLevel(qos.getVal());
        h.setMessageId(id);
        Message<IBizDO> m = new Message<IBizDO>();
        m.setHeader(h);
        m.setStrData(body);
        return PacketCoder.encode(m);
    }

    /**
     * Reads every readable byte, which advances the reader index, so the buffer yields nothing
     * afterwards.
     */
    private static byte[] bytes(Object out) {
        ByteBuf buf = (ByteBuf) out;
        byte[] b = new byte[buf.readableBytes()];
        buf.readBytes(b);
        return b;
    }
}
