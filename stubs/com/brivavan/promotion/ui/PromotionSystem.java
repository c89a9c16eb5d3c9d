package com.brivavan.promotion.ui;

import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.promotion.IPromoSystemRewardHandler;
import com.brivavan.promotion.IPromotionSystemStateListener;
import com.brivavan.promotion.PromotionProtocol;

/**
 * Stand-in for the maker's cross-promotion banner (its service can't be had): no promotion ever
 * shows, so the banner stays hidden (state -1), takes no touch and draws nothing, and no reward is
 * ever due.
 */
public class PromotionSystem {
	private static PromotionSystem instance;

	public IPromoSystemDeviceHandler handler;
	public PromotionProtocol promoProtrol = new PromotionProtocol();

	public PromotionSystem(IPromoSystemDeviceHandler handler, boolean enable) {
		this.handler = handler;
		instance = this;
	}

	public static PromotionSystem getInstance() {
		return instance;
	}

	/** Calls the handler only for a reward that is due; none ever is. */
	public static void getReward(IPromoSystemRewardHandler rewardHandler) {
	}

	public void setStateListener(IPromotionSystemStateListener listener) {
	}

	public void paintHUD(Graphics g) {
	}

	/** Returns true when the banner takes the touch; a hidden banner takes none. */
	public boolean HUDPointerPressed(float x, float y, int pointer) {
		return false;
	}

	public boolean HUDPointerDragged(float x, float y, int pointer) {
		return false;
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		return false;
	}
}
