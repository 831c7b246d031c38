package com.dornevo.itaoke;

import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.ui.request.SearchListRequest;
import com.dornevo.itaoke.user.request.LaunchRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's requests against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private final List<String> fail = new ArrayList<>();

    private List<GoodsInfo> search(String page) throws Exception {
        final List<GoodsInfo> result = new ArrayList<>();
        final boolean[] done = {false};
        HttpUtil.call(new SearchListRequest(page, "", "price_asc", "50", "150", "", "", "", "", ""),
                new CirclesHttpCallBack<List<GoodsInfo>>() {
                    @Override
                    public void onSuccess(List<GoodsInfo> data, String dataJson) {
                        result.addAll(data);
                        done[0] = true;
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        fail.add(code);
                        done[0] = true;
                    }
                }, false);
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        assertTrue(fail.isEmpty());
        return result;
    }

    @Test
    public void searchListIsFilteredSortedAndPaged() throws Exception {
        List<GoodsInfo> goods = search("1");
        assertEquals(10, goods.size());
        List<GoodsInfo> second = search("2");
        assertTrue(!second.isEmpty() && second.size() < 10);
        goods.addAll(second);
        double last = 50;
        for (GoodsInfo g : goods) {
            double price = Double.parseDouble(g.getAfter_price());
            assertTrue(price >= last && price <= 150);
            last = price;
        }
        assertTrue(search("3").isEmpty());
    }

    @Test
    public void requestWithBadSignIsRefused() throws Exception {
        HttpUtil.call(new BaseRequest() {
            @Override
            public String getOther() {
                return new LaunchRequest().getOther() + "&tk_appkey=1";
            }
        }, new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object data, String dataJson) {
                fail.add("200");
            }

            @Override
            public void onFail(String code, String msg) {
                fail.add(code);
            }
        }, false);
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !fail.isEmpty();
            }
        });
        assertEquals("4003", fail.get(0));
    }
}
