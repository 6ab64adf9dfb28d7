package com.talvetor.guahao.common.server.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.personal.me.OrderListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own GuahaoServerApi against the backend replacement: the login token carried by later calls, and a paged list. */
@RunWith(RobolectricTestRunner.class)
public class GuahaoServerApiTest {

    @Before
    public void setUp() {
        AppTestSupport.servers();
    }

    @Test
    public void loginTokenIsCarriedAndTheOrderListIsPaged() throws Exception {
        ServerStub api = AppTestSupport.stub();
        assertTrue(api instanceof GuahaoServerApi);
        assertFalse(api.isLoggedIn());
        api.login("13800000001", "test1234", "test");
        assertTrue(api.isLoggedIn());

        // Page 1 of 3 per page, then page 2: the user's 4 orders make 2 pages, 3 rows on the first
        // and 1 on the second.
        OrderListEntity first = api.listOrders(1, 3, 0, -1);
        assertEquals(4, first.getTotal());
        assertEquals(2, first.getTotalPage());
        assertEquals(3, first.getOrders().size());
        OrderListEntity second = api.listOrders(2, 3, 0, -1);
        assertEquals(2, second.getPageNo());
        assertEquals(1, second.getOrders().size());
        // The second page's only order must not also be on the first page, so pages do not
        // overlap.
        for (int i = 0; i < 3; i++) {
            assertNotEquals(second.getOrders().get(0).getOrderId(), first.getOrders().get(i).getOrderId());
        }

        // A second login replaces the token, so the same call now counts only the second user's
        // orders.
        api.login("13800000002", "test5678", "test");
        assertEquals(1, api.listOrders(1, 3, 0, -1).getTotal());
    }

    @Test
    public void afterLogoutTokenCallsAreRefused() throws Exception {
        ServerStub api = AppTestSupport.login("13800000001", "test1234");
        api.logout();
        assertFalse(api.isLoggedIn());
        try {
            // After logout the call must throw, and the exception's message is the login prompt.
            api.listOrders(1, 3, 0, -1);
            fail("the order list answered without a login");
        } catch (Exception expected) {
            assertEquals("请先登录账号", expected.getMessage());
        }
    }
}
