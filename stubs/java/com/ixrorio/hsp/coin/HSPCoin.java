// Stand-in for the HSP coin SDK (not the real library): coin wallets per member and coin type, in
// memory, with free and paid balances.
package com.ixrorio.hsp.coin;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.StandIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HSPCoin implements Serializable {
    private static final long serialVersionUID = 1L;

    public interface HSPCoinActionCB {
        void onCoinAction(long totalCoinBalance, HSPResult result);
    }

    public interface HSPMigrateCoinCB {
        void onCoinMigration(long freeCoinBalance, long paidCoinBalance, long totalCoinBalance, HSPResult result);
    }

    public interface HSPQueryCoinBalanceCB {
        void onQueryCoinBalance(long freeCoinBalance, long paidCoinBalance, long totalCoinBalance, HSPResult result);
    }

    public interface HSPQueryCoinHistoryCB {
        void onQueryCoinHistory(List<HSPCoinHistory> coinHistoryList, long freeCoinBalance, long paidCoinBalance,
                long totalCoinBalance, HSPResult result);
    }

    /** An applied coin action. */
    public static class HSPCoinHistory implements Serializable {
        private static final long serialVersionUID = 1L;
        final long seq;
        final String action;
        final String coinType;
        final long amount;
        final String description;
        final long freeAfter;
        final long paidAfter;

        HSPCoinHistory(long seq, String action, String coinType, long amount, String description, long[] wallet) {
            this.seq = seq;
            this.action = action;
            this.coinType = coinType;
            this.amount = amount;
            this.description = description;
            this.freeAfter = wallet[0];
            this.paidAfter = wallet[1];
        }

        @Override
        public String toString() {
            return "HSPCoinHistory{seq=" + seq + ", action=" + action + ", coinType=" + coinType + ", amount=" + amount
                    + ", description=" + description + ", free=" + freeAfter + ", paid=" + paidAfter + "}";
        }
    }

    static final int ERR_ALREADY_APPLIED = 0x130018;
    static final int ERR_SHORT_OF_COINS = 0x13001a;
    static final int ERR_UNKNOWN_RECEIVER = 0x130010;

    /** [free, paid] per "memberNo:coinType". */
    private static final Map<String, long[]> sWallets = new HashMap<String, long[]>();
    private static final Map<String, List<HSPCoinHistory>> sHistory = new HashMap<String, List<HSPCoinHistory>>();
    private static final Set<String> sApplied = new HashSet<String>();
    private static long sLastSeq = 0;

    private final HashMap<String, String> mData;

    private HSPCoin(HashMap<String, String> data) {
        mData = data;
    }

    private static HSPCoin create(String action, String coinType, long amount, String description) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("transactionId", UUID.randomUUID().toString());
        data.put("action", action);
        data.put("coinType", coinType);
        data.put("amount", Long.toString(amount));
        data.put("description", description);
        return new HSPCoin(data);
    }

    public static HSPCoin createAddCoin(String coinType, long amount, String description) {
        return create("ADD", coinType, amount, description);
    }

    public static HSPCoin createRemoveCoin(String coinType, String itemCode, long amount, String description) {
        HSPCoin coin = create("REMOVE", coinType, amount, description);
        coin.mData.put("itemCode", itemCode);
        return coin;
    }

    public static HSPCoin createSendCoin(long receiverMemberNo, String coinType, long amount, String description) {
        HSPCoin coin = create("SEND", coinType, amount, description);
        coin.mData.put("receiverMemberNo", Long.toString(receiverMemberNo));
        return coin;
    }

    public static HSPCoin createCoinInstance(Map<String, String> coinDataMap) {
        return new HSPCoin(new HashMap<String, String>(coinDataMap));
    }

    public Map<String, String> getCoinDataMap() {
        return new HashMap<String, String>(mData);
    }

    /** The signed-in member's number, or 0 when nobody is signed in. */
    private static long me() {
        StandIn.Member me = StandIn.me();
        return me == null ? 0 : me.memberNo;
    }

    private static long[] wallet(long memberNo, String coinType) {
        String key = memberNo + ":" + coinType;
        long[] wallet = sWallets.get(key);
        if (wallet == null) {
            wallet = new long[2];
            sWallets.put(key, wallet);
        }
        return wallet;
    }

    private static void record(long memberNo, String action, String coinType, long amount, String description) {
        String key = memberNo + ":" + coinType;
        List<HSPCoinHistory> history = sHistory.get(key);
        if (history == null) {
            history = new ArrayList<HSPCoinHistory>();
            sHistory.put(key, history);
        }
        history.add(new HSPCoinHistory(++sLastSeq, action, coinType, amount, description, wallet(memberNo, coinType)));
    }

    /** Applies the action once. */
    public void requestCoinAction(HSPCoinActionCB cb) {
        long memberNo = me();
        if (memberNo == 0) {
            cb.onCoinAction(0, HSPResult.notSignedIn());
            return;
        }
        HSPResult result;
        long total;
        synchronized (HSPCoin.class) {
            String coinType = mData.get("coinType");
            long amount = Long.parseLong(mData.get("amount"));
            String action = mData.get("action");
            long[] wallet = wallet(memberNo, coinType);
            long receiver = action.equals("SEND") ? Long.parseLong(mData.get("receiverMemberNo")) : 0;
            if (sApplied.contains(mData.get("transactionId"))) {
                result = new HSPResult(ERR_ALREADY_APPLIED, "already applied");
            } else if (!action.equals("ADD") && wallet[0] + wallet[1] < amount) {
                result = new HSPResult(ERR_SHORT_OF_COINS, "short of coins");
            } else if (action.equals("SEND") && StandIn.member(receiver) == null) {
                result = new HSPResult(ERR_UNKNOWN_RECEIVER, "unknown receiver " + receiver);
            } else {
                if (action.equals("ADD")) {
                    wallet[0] += amount;
                } else {
                    long fromFree = Math.min(wallet[0], amount);
                    wallet[0] -= fromFree;
                    wallet[1] -= amount - fromFree;
                    if (action.equals("SEND")) {
                        wallet(receiver, coinType)[0] += amount;
                    }
                }
                sApplied.add(mData.get("transactionId"));
                record(memberNo, action, coinType, amount, mData.get("description"));
                result = HSPResult.success();
            }
            total = wallet[0] + wallet[1];
        }
        cb.onCoinAction(total, result);
    }

    public static void resetCoin(String coinType, HSPCoinActionCB cb) {
        long memberNo = me();
        if (memberNo == 0) {
            cb.onCoinAction(0, HSPResult.notSignedIn());
            return;
        }
        synchronized (HSPCoin.class) {
            long[] wallet = wallet(memberNo, coinType);
            wallet[0] = 0;
            wallet[1] = 0;
            record(memberNo, "RESET", coinType, 0, "reset");
        }
        cb.onCoinAction(0, HSPResult.success());
    }

    /** Adds the amount as paid coins. */
    public static void migrateCoin(String coinType, long amount, HSPMigrateCoinCB cb) {
        long memberNo = me();
        if (memberNo == 0) {
            cb.onCoinMigration(0, 0, 0, HSPResult.notSignedIn());
            return;
        }
        long[] wallet;
        synchronized (HSPCoin.class) {
            wallet = wallet(memberNo, coinType);
            wallet[1] += amount;
            record(memberNo, "MIGRATE", coinType, amount, "migrate");
        }
        cb.onCoinMigration(wallet[0], wallet[1], wallet[0] + wallet[1], HSPResult.success());
    }

    public static void queryCoinBalance(String coinType, HSPQueryCoinBalanceCB cb) {
        long memberNo = me();
        if (memberNo == 0) {
            cb.onQueryCoinBalance(0, 0, 0, HSPResult.notSignedIn());
            return;
        }
        long[] wallet = wallet(memberNo, coinType);
        cb.onQueryCoinBalance(wallet[0], wallet[1], wallet[0] + wallet[1], HSPResult.success());
    }

    public static void queryCachedCoinBalance(String coinType, HSPQueryCoinBalanceCB cb) {
        queryCoinBalance(coinType, cb);
    }

    /** The applied actions of that coin type, newest first, from fromSeq (-1: the newest), at most count. */
    public static void queryCoinHistory(String coinType, int historyType, long fromSeq, int count,
            HSPQueryCoinHistoryCB cb) {
        long memberNo = me();
        if (memberNo == 0) {
            cb.onQueryCoinHistory(null, 0, 0, 0, HSPResult.notSignedIn());
            return;
        }
        List<HSPCoinHistory> list = new ArrayList<HSPCoinHistory>();
        long[] wallet;
        synchronized (HSPCoin.class) {
            List<HSPCoinHistory> history = sHistory.get(memberNo + ":" + coinType);
            for (int i = history == null ? -1 : history.size() - 1; i >= 0 && list.size() < count; i--) {
                if (fromSeq < 0 || history.get(i).seq <= fromSeq) {
                    list.add(history.get(i));
                }
            }
            wallet = wallet(memberNo, coinType);
        }
        cb.onQueryCoinHistory(list, wallet[0], wallet[1], wallet[0] + wallet[1],
                HSPResult.success());
    }
}
