/*
 * Checks that HomeData and InformationData fetch their lists and post the parsed outputs on the
 * shared event bus. A Replies object is registered before each test and unregistered after it, and
 * its fields fill in as events arrive. Each test starts the requests, uses waitFor until the
 * fields it needs are no longer null, and then checks the flags, the counts and chosen fields.
 */
package com.jalnotix.cgc.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.entity.output.BannerListOutput;
import com.jalnotix.cgc.entity.output.HotCommodityListOutput;
import com.jalnotix.cgc.entity.output.InformationListOutput;
import com.ypy.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DataTest extends AppTest {

    /** Takes the outputs the requests deliver on the event bus. */
    public static class Replies {
        /**
         * Each field stays null until its event arrives, and the waitFor conditions depend on that
         * null start.
         */
        BannerListOutput banners;
        HotCommodityListOutput hot;
        InformationListOutput articles;

        /**
         * The bus picks the handler by the event's class, so each output type lands only in its
         * own field.
         */
        public void onEventMainThread(BannerListOutput output) {
            banners = output;
        }

        public void onEventMainThread(HotCommodityListOutput output) {
            hot = output;
        }

        public void onEventMainThread(InformationListOutput output) {
            articles = output;
        }
    }

    private final Replies replies = new Replies();

    @Before
    public void listen() {
        EventBus.getDefault().register(replies);
    }

    @After
    public void stopListening() {
        // Unregistering stops a finished test's Replies from still receiving events that later
        // tests post on the same default bus.
        EventBus.getDefault().unregister(replies);
    }

    @Test
    public void homeDataDeliversBannersAndHotParts() {
        HomeData homeData = new HomeData();
        homeData.getBannerList(BannerListOutput.class);
        homeData.getHotCommodities(HotCommodityListOutput.class);
        waitFor(() -> replies.banners != null && replies.hot != null);

        // The server's msg is the assertion message, so a false flag reports why the request
        // failed.
        assertTrue(replies.banners.getMsg(), replies.banners.getFlag());
        assertEquals(3, replies.banners.getDataRows().size());
        assertTrue(replies.banners.getDataRows().get(0).getItemImgUrl().endsWith(".png"));
        assertTrue(replies.hot.getMsg(), replies.hot.getFlag());
        assertEquals(10, replies.hot.getResult().getItemList().size());
        assertTrue(replies.hot.getResult().getItemTotalPages() > 1);
    }

    @Test
    public void informationDataDeliversTheArticles() {
        new InformationData().getInformationListHttp(1);
        waitFor(() -> replies.articles != null);

        assertTrue(replies.articles.getMsg(), replies.articles.getFlag());
        assertEquals(4, replies.articles.getResult().getItemList().size());
        assertEquals(1, replies.articles.getResult().getItemList().get(0).getArticleId());

        // every article came on page 1, so page 2 is empty
        replies.articles = null;
        // The field is cleared first so that this wait holds out for the page-2 reply and does not
        // pass at once on page 1's.
        new InformationData().getInformationListHttp(2);
        waitFor(() -> replies.articles != null);
        assertEquals(0, replies.articles.getResult().getItemList().size());
    }
}
