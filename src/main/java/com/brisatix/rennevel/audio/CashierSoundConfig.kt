/*
 * Builds the string-keyed table of sounds the cashier can play. Superclass entries go in first,
 * then bundled raw resources as type 0, then downloaded files as type 2, and a later write
 * replaces an earlier one that uses the same key. A fixed resource serves as the default sound.
 */
package com.brisatix.rennevel.audio

import com.brisatix.rennevel.R
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.AudioRuleHelper
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.SoundHelper
import soundconfig.SoundConfig
import sound.Sound2

class CashierSoundConfig : SoundConfig() {

	override fun registerSounds(map: MutableMap<String, Sound2>) {
		// Runs before the puts below, so any key the superclass already registered is overwritten
		// by the entry here, not the other way round.
		super.registerSounds(map)
		map["ALIPAY"] = Sound2(R.raw.alipay, 1800L, 0)
		map["MERCHANT"] = Sound2(R.raw.merchant, 1728L, 0)
		map["WECHAT"] = Sound2(R.raw.wechat, 1728L, 0)
		map["SQBPRE"] = Sound2(R.raw.pre, 1463L, 0)
		map["SQBSUCCESS"] = Sound2(R.raw.suc1, 2200L, 0)
		map["SCAN"] = Sound2(R.raw.scan, 3224L, 0)
		map["KAKA"] = Sound2(R.raw.kaka, 653L, 0)
		map["CANCEL_ORDER"] = Sound2(R.raw.cancel_order, 2413L, 0)
		map["99PRE"] = Sound2(R.raw.pre_99, 1618L, 0)
		map["99SUCCESS"] = Sound2(R.raw.succ_99, 2058L, 0)
		map["ORDER_DINE_IN"] = Sound2(R.raw.order_dine_in, 4284L, 0)
		map["ORDER_HELP_YOURSELF"] = Sound2(R.raw.order_help_yourself, 4519L, 0)
		map["ORDER_TAKE_AWAY"] = Sound2(R.raw.order_take_away, 4362L, 0)
		map["ORDER_COMMON_ORDER"] = Sound2(R.raw.order_common_order, 2508L, 0)
		map["CANCEL_COMMON_ORDER"] = Sound2(R.raw.order_common_cancel_order, 2299L, 0)

		// Downloaded sounds are played from local files (type 2)
		val nonTradeSoundInfos = SoundHelper.getInstance().nonTradeSoundInfos
		// A null list is skipped, but the AudioRuleHelper list below is iterated with no null
		// check. Downloaded entries pass 0 where the bundled ones pass a per-resource number.
		if (nonTradeSoundInfos != null) {
			for (info in nonTradeSoundInfos) {
				map[info.fileName] = Sound2(info.fileLocalPath, 0L, 2)
			}
		}
		// Runs last, so a file name equal to a built-in key or to a non-trade sound replaces that
		// entry.
		for (info in AudioRuleHelper.instance.getDownloadedSounds()) {
			map[info.fileName] = Sound2(info.fileLocalPath, 0L, 2)
		}
	}

	override fun getDefaultSound(): Sound2 = Sound2(R.raw.lingji, 0L, 0)
}
