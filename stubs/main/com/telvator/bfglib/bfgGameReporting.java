// Stand-in for the bfg SDK's game reporting: each event is logged.
package com.telvator.bfglib;

/**
 * Each call only writes its event name, and its argument if it has one, to the log under the tag
 * "bfg", where the SDK's reporting would send these events on for analysis.
 */
public class bfgGameReporting {
	private static final bfgGameReporting s_instance = new bfgGameReporting();

	public static bfgGameReporting sharedInstance() {
		return s_instance;
	}

	public void logMainMenuShown() {
		bfgUtils.log("logMainMenuShown");
	}

	public void logRateMainMenuCanceled() {
		bfgUtils.log("logRateMainMenuCanceled");
	}

	public void logOptionsShown() {
		bfgUtils.log("logOptionsShown");
	}

	public void logPurchaseSuccessful() {
		bfgUtils.log("logPurchaseSuccessful");
	}

	public void logPurchaseSuccessful(String productId) {
		bfgUtils.log("logPurchaseSuccessful " + productId);
	}

	public void logPurchaseMainMenuShown() {
		bfgUtils.log("logPurchaseMainMenuShown");
	}

	public void logPurchasePayWallShown(String productId) {
		bfgUtils.log("logPurchasePayWallShown " + productId);
	}

	public void logLevelStart(String level) {
		bfgUtils.log("logLevelStart " + level);
	}

	public void logLevelFinished(String level) {
		bfgUtils.log("logLevelFinished " + level);
	}

	public void logMiniGameStart(String miniGame) {
		bfgUtils.log("logMiniGameStart " + miniGame);
	}

	public void logMiniGameSkipped(String miniGame) {
		bfgUtils.log("logMiniGameSkipped " + miniGame);
	}

	public void logMiniGameFinished(String miniGame) {
		bfgUtils.log("logMiniGameFinished " + miniGame);
	}

	public void logAchievementEarned(String achievement) {
		bfgUtils.log("logAchievementEarned " + achievement);
	}

	public void logTellAFriendTapped() {
		bfgUtils.log("logTellAFriendTapped");
	}

	public void logIAPButtonTapped(int buttonID) {
		bfgUtils.log("logIAPButtonTapped " + buttonID);
	}

	public void logGameCompleted() {
		bfgUtils.log("logGameCompleted");
	}
}
