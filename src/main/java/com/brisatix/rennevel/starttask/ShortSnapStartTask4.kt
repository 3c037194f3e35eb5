/*
 * Points VerifyManager at a test page when EnvConfig.isNonProduction is true and at the production
 * page otherwise. It then initializes the OSS helper and the icon font manager with the
 * application.
 */
package com.brisatix.rennevel.starttask

import com.brisatix.rennevel.utils.init.oss.OSSHelper
import com.brisatix.util.app.BaseApplication
import com.brisatix.verification.VerifyManager

import app.config4.EnvConfig

import ui.style.IconFontManager

class ShortSnapStartTask4: BaseAppStartTask(){

    override fun run() {
        super.run()
        VerifyManager.getInstance().setUrl(
            if (EnvConfig.isNonProduction) "https://files.example/app-native/file/awsc_test.html" else "https://files.example/app-native/file/awsc.html"
        )
        OSSHelper.getInstance().init(BaseApplication.getInstance())
        IconFontManager.getInstance().init(BaseApplication.getInstance())
    }

}
