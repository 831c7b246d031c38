// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): the result of a finished trade.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
