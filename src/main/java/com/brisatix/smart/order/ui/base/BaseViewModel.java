/*
 * Empty ViewModel subclass that adds no state or behaviour.
 */
package com.brisatix.smart.order.ui.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
