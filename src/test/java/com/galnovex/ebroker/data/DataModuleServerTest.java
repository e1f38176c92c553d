/*
 * Calls DataModule directly against the local server that StubHost starts, covering registration
 * and login, the unauthorised error, filtered and paged stock lists, and adding then cancelling a
 * collection. Tests that need a user register a new mobile first, reading the SMS code back from
 * the server, so no test reuses another's account. Passwords are Base64-encoded before being
 * handed to register and login.
 */
package com.galnovex.ebroker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galnovex.ebroker.StubHost;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionItem;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.StockLevelBody;
import com.galnovex.ebroker.data.entity.StockLevelItem;
import com.galnovex.ebroker.data.info.UserInfo;
import com.galnovex.ebroker.util.LanguageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

/** DataModule's own calls against the server stand-in: account, 401, a paged list, collections. */
@RunWith(RobolectricTestRunner.class)
public class DataModuleServerTest {

    /**
     * Supplies the last two digits of each generated mobile, so two registrations in the same
     * millisecond still differ.
     */
    private static int seq;

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Registers a fresh mobile with the given password through the register job's calls; returns it. */
    private static String register(String password) throws Exception {
        // The millisecond remainder fills six digits and seq%100 the last two; millis ending
        // 123456 with seq 7 give 12345607, so the mobile is "17712345607", always eleven digits.
        String mobile = String.format("177%08d", (System.currentTimeMillis() % 1_000_000) * 100 + seq++ % 100);
        DataModule.instance().regVerifyCode(mobile, "86");
        // start returns the server already running, which kept the code regVerifyCode sent to this
        // mobile.
        String code = StubHost.start().lastSmsCode(mobile);
        DataModule.instance().register(mobile, base64(password), code, "Acme Trading", "202", "310000", "86");
        return mobile;
    }

    @Test
    public void registerThenLoginThenAnAuthorisedCallReturnsTheNewUser() throws Exception {
        String mobile = register("pass1234");

        UserInfo login = DataModule.instance().login(mobile, base64("pass1234"), false);
        assertTrue(DataModule.hasLogin());

        UserInfo profile = DataModule.instance().getUserProfile();
        assertEquals(login.id, profile.id);
        assertEquals(mobile, profile.mobile);
        assertEquals("Acme Trading", profile.companyName);
        assertEquals("310000", profile.city);
    }

    @Test
    public void aWrongPasswordFailsWithTheServersMessageAndLeavesTheUserLoggedOut() throws Exception {
        // The message is compared exactly, so the language is set first to fix which text the
        // server returns.
        LanguageUtil.setLanguage("CN");
        String mobile = register("pass1234");
        try {
            DataModule.instance().login(mobile, base64("pass9999"), false);
            fail("login with a wrong password succeeded");
        } catch (ApiException e) {
            assertTrue(e.isResultError());
            // The failure arrives as the server's result body, carrying its code and message, and
            // not as a transport error.
            assertEquals("500", e.getResultError().result);
            assertEquals("密码错误，请重新输入", e.getResultError().message);
        }
        // A rejected login stores nothing, so DataModule still reports no user.
        assertFalse(DataModule.hasLogin());
    }

    @Test
    public void aCallWithoutATokenEndsInTheUnauthorizedError() {
        // No login is stored, so the service sends no user-token. The 401 flag is static; another
        // test's 401 may have left it set.
        ApiRequestInterceptor.isQuit = false;
        try {
            DataModule.instance().getUserProfile();
            fail("getUserProfile without a token succeeded");
        } catch (ApiException e) {
            assertTrue(e.isUnauthorizedError());
            // The server's message is carried on the cause, not on the ApiException itself.
            assertEquals("登录过期，请重新登录", e.getCause().getMessage());
        }
    }

    @Test
    public void theStockListIsFilteredAndPaged() throws Exception {
        DataModule.instance().login(register("pass1234"), base64("pass1234"), false);
        List<List<String>> pages = new ArrayList<>();
        // Asks for pages 1 to 3 of size 4: the expected counts 4, 2 and 0 mean this user sees six
        // units, and the third page comes back empty.
        for (int page = 1; page <= 3; page++) {
            StockLevelBody body = new StockLevelBody();
            body.pageSize = 4;
            body.pageNum = page;
            pages.add(unitIds(DataModule.instance().getStockList1(body)));
        }
        assertEquals(4, pages.get(0).size());
        assertEquals(2, pages.get(1).size());
        // Page 2 must share no unit with page 1, so paging moves on rather than repeating rows.
        assertTrue(pages.get(1).stream().noneMatch(pages.get(0)::contains));
        assertEquals(0, pages.get(2).size());

        // With purpose SALE only three units remain, in this order, and each is marked for sale.
        StockLevelBody forSale = new StockLevelBody();
        forSale.purpose = "SALE";
        List<StockLevelItem> sale = DataModule.instance().getStockList1(forSale);
        assertEquals(List.of("5002", "5003", "5005"), unitIds(sale));
        assertTrue(sale.stream().allMatch(u -> "Y".equals(u.salesYn)));
    }

    @Test
    public void loggedOutTheStockListsKeepOnlyTheirFirstRows() throws Exception {
        // Without a login, getStockList1 returns two rows while getStockList's first page returns
        // three, so each list keeps its own limit.
        assertEquals(List.of("5001", "5002"), unitIds(DataModule.instance().getStockList1(new StockLevelBody())));
        assertEquals(3, DataModule.instance().getStockList(new StockLevelBody()).firstPage().getResources().size());
    }

    private static List<String> unitIds(List<StockLevelItem> units) {
        return units.stream().map(u -> u.unitId).collect(Collectors.toList());
    }

    @Test
    public void aCollectedBuildingIsListedUntilItIsCancelled() throws Exception {
        String mobile = register("pass1234");
        DataModule.instance().login(mobile, base64("pass1234"), false);

        CollectionRequest request = new CollectionRequest();
        request.projectId = "1001";
        request.collectType = "1";
        // The new user has no other collections, so the list must hold exactly the id this call
        // returned.
        String collectionId = DataModule.instance().collection(request);
        assertEquals(List.of(collectionId), collectionIds());

        CancelCollectionRequest cancel = new CancelCollectionRequest();
        cancel.collectionId = collectionId;
        DataModule.instance().cancelCollection(cancel);
        // After cancelling, the same list comes back empty.
        assertEquals(List.of(), collectionIds());
    }

    /**
     * Reads only the first page, which is enough for the single collection these tests create.
     */
    private static List<String> collectionIds() throws Exception {
        return DataModule.instance().getBuildingCollection().firstPage().getResources().stream()
                .map((CollectionItem c) -> c.collectionId).collect(Collectors.toList());
    }
}
