/*
 * Process-wide entry point for the messaging client. init registers the app lifecycle observer,
 * initializes the HTTP layer and the MQTT service with their configs, and registers a connectivity
 * receiver. release removes the observer, stops the MQTT service and drops the receiver. The three
 * service getters return other singletons on each access and keep no state here.
 */
package app.imservice.manager

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.brisatix.imservice.AppLifecycleObserver
import com.brisatix.imservice.IMNetWorkStateReceiver
import com.brisatix.imservice.config.IMHttpConfig
import com.brisatix.imservice.config.IMMqttConfig
import com.brisatix.imservice.service.IMMqttService
import com.brisatix.imservice.service.ImMessageRepository
import com.brisatix.imservice.service.MessageDispatcher
import imclient.ImInitializer

class IMServiceManager {

  /**
   * Read only by release, which unregisters the receiver through it, and init never assigns it.
   */
  var context: Context? = null
  var networkReceiver: IMNetWorkStateReceiver? = null

  //生命周期观察
  var appLifecycleObserver = AppLifecycleObserver()

  //释放
  fun release() {
    //注销生命周期
    ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
    //IMMqttService退出
    mqttService.stopService()
    //注销广播
    networkReceiver?.let {
      context?.unregisterReceiver(it)
      networkReceiver = null
    }
    context = null
  }

  //获取消息分发单例
  val sessionService
    get() = MessageDispatcher.getInstance()

  //获取本地数据库
  val messageService
    get() = ImMessageRepository.getInstance()

  //获取消息服务单例
  val mqttService
    get() = IMMqttService.obtain()

  //初始化
  fun init(context: Context, httpConfig: IMHttpConfig, mqttConfig: IMMqttConfig) {
    //注册生命周期
    ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    //初始化网络请求
    ImInitializer.getInstance().init(context, httpConfig)
    //消息服务初始化
    mqttService.initialize(context, mqttConfig)
    //注册网络广播
    registerNetworkReceiver(context)
  }

  //注册网络广播
  fun registerNetworkReceiver(context: Context) {
    // The null check means repeated init calls register at most one receiver. Once release has
    // cleared the receiver, a later call can register a new one.
    if (networkReceiver == null) {
      networkReceiver = IMNetWorkStateReceiver()
      val filter = IntentFilter()
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
      context.registerReceiver(networkReceiver as IMNetWorkStateReceiver, filter)
    }
  }

  companion object {
    // 单例实例
    @Volatile
    private var instance: IMServiceManager? = null

    @JvmStatic
    fun getInstance(): IMServiceManager {
      // The volatile field lets reads skip the lock once an instance is set. The second check
      // inside synchronized stops two racing threads from each creating an instance.
      return instance ?: synchronized(this) {
        instance ?: IMServiceManager().also { instance = it }
      }
    }
  }
}
