/*
 * Exercises the coin calls of HSPCoin, one public method per call, each passing fixed arguments
 * and an anonymous callback that logs the outcome through the inherited log method. Each method
 * follows one of three patterns: a static query or migration call that reports free, paid and
 * total balances; a coin action built by a create method and then sent with requestCoinAction; or
 * a static reset that reports only the total. Every method returns void, so results arrive only
 * through the callbacks.
 */
package com.ixrorio.hsp.sample.coin.api;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.coin.HSPCoin;
import com.ixrorio.hsp.sample.AbstractModule;

import java.util.List;

public class HSPCoinAPI extends AbstractModule
{
	/**
	 * Passes the module name to AbstractModule.
	 */
	public HSPCoinAPI()
	{
		super( "HSPCoinAPI" );
	}

	public void testMigrateCoin()
	{
		HSPCoin.migrateCoin("Z8", 99999L, new HSPCoin.HSPMigrateCoinCB(){

			@Override
			public void onCoinMigration(long freeCoinBalance,
					long paidCoinBalance, long totalCoinBalance,
					HSPResult hspResult) {
				
				// The balances are logged only on success; on failure the string form of the
				// HSPResult is logged instead, and the balance arguments are not printed.
				if(hspResult.isSuccess())
					log("MigrateCoin SUCCESS!!! freeCoinBalance=" 
									+ freeCoinBalance
									+ ", paidCoinBalance="
									+ paidCoinBalance
									+ ", totalCoinBalance="
									+ totalCoinBalance );
				else
					log("MigrateCoin Fail: " + hspResult);
			}});
	}
	
	public void testQueryCoinBalance()
	{
		HSPCoin.queryCoinBalance("Z8", new HSPCoin.HSPQueryCoinBalanceCB() {
			
			@Override
			public void onQueryCoinBalance(long freeCoinBalance, long paidCoinBalance, long totalCoinBalance,
					HSPResult result) {
				
				if(result.isSuccess())
					log("QueryCoinBalance SUCCESS!!! freeCoinBalance=" 
									+ freeCoinBalance
									+ ", paidCoinBalance="
									+ paidCoinBalance
									+ ", totalCoinBalance="
									+ totalCoinBalance );
				else
					log("QueryCoinBalance Fail: " + result);
			}
		});
	}
	
	public void testQueryCachedCoinBalance()
	{
		// Uses the same callback type and logging as testQueryCoinBalance, so the log prefix is
		// the only way to tell the two results apart in the log.
		HSPCoin.queryCachedCoinBalance("Z8", new HSPCoin.HSPQueryCoinBalanceCB() {
			
			@Override
			public void onQueryCoinBalance(long freeCoinBalance, long paidCoinBalance, long totalCoinBalance,
					HSPResult result) {
				
				if(result.isSuccess())
					log("QueryCachedCoinBalance SUCCESS!!! freeCoinBalance=" 
									+ freeCoinBalance
									+ ", paidCoinBalance="
									+ paidCoinBalance
									+ ", totalCoinBalance="
									+ totalCoinBalance );
				else
					log("QueryCachedCoinBalance Fail: " + result);
			}
		});
	}
	
	/**
	 * Asks for coin history with fixed arguments and reports through the same success or failure
	 * logging as the balance queries.
	 */
	public void testQueryCoinHistory()
	{
		HSPCoin.queryCoinHistory("Z8", 0, -1L, 100, new HSPCoin.HSPQueryCoinHistoryCB() {
			
			@Override
			public void onQueryCoinHistory(List<HSPCoin.HSPCoinHistory> coinHistoryList, long freeCoinBalance, long paidCoinBalance,
					long totalCoinBalance, HSPResult result) {

				if(result.isSuccess())
					log("QueryCoinHistory SUCCESS!!! freeCoinBalance=" 
									+ freeCoinBalance
									+ ", paidCoinBalance="
									+ paidCoinBalance
									+ ", totalCoinBalance="
									+ totalCoinBalance );
				else
					log("QueryCoinHistory Fail: " + result);
			}
		});
	}
	
	public void testAddCoin()
	{
		// Actions take two steps: the create method builds an HSPCoin, and the logging callback is
		// attached only when requestCoinAction is called on it.
		HSPCoin hspCoin = HSPCoin.createAddCoin("Z8", 1000L, "new Add");
		hspCoin.requestCoinAction(new HSPCoin.HSPCoinActionCB() {
			
			@Override
			public void onCoinAction(long totalCoinBalance, HSPResult result) {
				
				// Action callbacks receive only the total balance, so free and paid amounts are
				// not logged for add, remove, send or reset.
				if(result.isSuccess())
					log("AddCoin SUCCESS!!! totalCoinBalance=" 
									+ totalCoinBalance );
				else
					log("AddCoin Fail: " + result);
			}
		});
	}
	
	public void testRemoveCoin()
	{
		HSPCoin hspCoin = HSPCoin.createRemoveCoin("Z8", "lg_cn_test_2", 20L, "use Coin");
		hspCoin.requestCoinAction(new HSPCoin.HSPCoinActionCB() {
			
			@Override
			public void onCoinAction(long totalCoinBalance, HSPResult result) {
				
				if(result.isSuccess())
					log("RemoveCoin SUCCESS!!! totalCoinBalance=" 
									+ totalCoinBalance );
				else
					log("RemoveCoin Fail: " + result);
			}
		});
	}
	
	public void testSendCoin()
	{
		// Follows the same two-step pattern as testAddCoin, using the send variant of the create
		// method.
		HSPCoin hspCoin = HSPCoin.createSendCoin(20L, "Z8", 50L, "send Coin");
		hspCoin.requestCoinAction(new HSPCoin.HSPCoinActionCB() {
			
			@Override
			public void onCoinAction(long totalCoinBalance, HSPResult result) {
				
				if(result.isSuccess())
					log("SendCoin SUCCESS!!! totalCoinBalance=" 
									+ totalCoinBalance );
				else
					log("SendCoin Fail: " + result);
			}
		});
	}
	
	public void testResetCoin()
	{
		// Unlike the other actions, reset is a single static call that takes the callback directly
		// and builds no HSPCoin object.
		HSPCoin.resetCoin("Z8", new HSPCoin.HSPCoinActionCB() {
			
			@Override
			public void onCoinAction(long totalCoinBalance, HSPResult result) {
				
				if(result.isSuccess())
					log("ResetCoin SUCCESS!!! totalCoinBalance=" 
									+ totalCoinBalance );
				else
					log("ResetCoin Fail: " + result);
			}
		});
	}
}
