package com.brisatix.smart.order.config;

import app.config4.EnvConfig;

/**
 * Web hosts of the smart-order module: the merchant H5 pages (goods, printers) and the customer
 * pay page. Like the API hosts they follow the environment (EnvConfig; the rennevel.server
 * property points them at this machine).
 */
public class SmartConfig {
    public static final String SMART_H5_BASE_URL = EnvConfig.host("https://smart.payapp.example", "https://smart.payapp-test.example", "https://smart.payapp-dev.example");
    public static final String PAY_BASE_URL = EnvConfig.host("https://pay.payapp.example", "https://pay.payapp-test.example", "https://pay.payapp-dev.example");
}
