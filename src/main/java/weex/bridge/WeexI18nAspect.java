/*
 * An AspectJ aspect that adds three pieces of advice to Weex classes. After
 * WXComponent.updateAttrs it hands the component and the attribute map to
 * DataBadgeHelper.setupBadge. Around TextContentBoxMeasurement.createSpanned and
 * AbstractEditComponent.setPlaceholder, it swaps the incoming string for TextTranslator's output
 * before the original method runs. The single instance is made in a static initializer. If that
 * fails, the error is kept and getInstance throws it as the cause of NoAspectBoundException.
 */
package weex.bridge;

import android.text.TextUtils;

import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.layout.ContentBoxMeasurement;
import com.taobao.weex.layout.measurefunc.TextContentBoxMeasurement;
import com.taobao.weex.ui.component.WXComponent;
import com.brisatix.rennevel.widget.weex.DataBadgeHelper;

import java.lang.reflect.Field;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import text.TextTranslator;

/**
 * 1. 拦截TextContentBoxMeasurement类的 createSpanned 方法对string进行修改;
 * 2. 拦截AbstractEditComponent的 setPlaceholder 属性做修改；
 */

@Aspect
public class WeexI18nAspect {
    public static final String TAG = "UpdateAttrsAspect";

    /**
     * Null only when createInstance threw during class initialization; hasInstance reports the
     * same check.
     */
    public static WeexI18nAspect INSTANCE = null;

    public static Throwable initError;

    static {
        // Catching Throwable keeps class loading from failing; the error surfaces later through
        // getInstance.
        try {
            createInstance();
        } catch (Throwable t) {
            initError = t;
        }
    }

    public static void createInstance() {
        INSTANCE = new WeexI18nAspect();
    }

    public static WeexI18nAspect getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            throw new NoAspectBoundException("com.brisatix.rennevel.widget.weex.UpdateAttrsAspect", initError);
        }
    }

    public static boolean hasInstance() {
        return INSTANCE != null;
    }

    @After("execution(* com.taobao.weex.ui.component.WXComponent.updateAttrs(java.util.Map))")
    public void afterUpdateAttrs(JoinPoint joinPoint) {
        // @After advice runs whether updateAttrs returns normally or throws. The target is the
        // component whose updateAttrs ran, and args[0] is the map passed to it.
        WXComponent wxComponent = (WXComponent) joinPoint.getTarget();
        Map attrs = (Map) joinPoint.getArgs()[0];
        DataBadgeHelper.setupBadge(wxComponent, attrs);
    }




    /**
     * Styles the text through TextTranslator before Weex builds the span, unless the component's
     * dataLang attribute is exactly "false". Any exception leaves the text as it was, and the
     * original call still proceeds.
     */
    @Around("execution(* com.taobao.weex.layout.measurefunc.TextContentBoxMeasurement.createSpanned(java.lang.String))")
    public Object aroundCreateSpanned(ProceedingJoinPoint joinPoint) throws Throwable {


        // The changed text reaches createSpanned by replacing args[0] and passing the array to
        // proceed. Non-String or empty input proceeds unchanged.
        Object[] args = joinPoint.getArgs();
        Object arg = args[0];
        //保证传入参数为文本时才对其进行注入修改
        if (arg instanceof String) {
            String cause = (String) arg;
            //如果cause为空文本时则需要跳过

           if (!"".equals(cause)) {
               try {
                   TextContentBoxMeasurement target = (TextContentBoxMeasurement) joinPoint.getTarget();
                   if (target!=null) {
                       // getDeclaredField only sees fields declared on that exact class, so the
                       // lookup names the ContentBoxMeasurement base class rather than the
                       // target's own class.
                       Field field  = ContentBoxMeasurement.class.getDeclaredField("mComponent");
                       field.setAccessible(true);

                       Object  ob  =   field.get(target);
                       // instanceof is false for a null field, so a measurement without a
                       // component keeps its text untranslated.
                       if (ob instanceof WXComponent) {
                           WXComponent wxComponent = (WXComponent) ob;
                           if (wxComponent != null) {
                               //获取该component的attr
                               WXAttr wxAttr = wxComponent.getAttrs();
                               if (wxAttr != null && wxAttr.containsKey("dataLang")) {
                                   String dataLang=(String) wxAttr.get("dataLang");
                                   // Only the exact value "false" opts out; "False" or an empty
                                   // value still gets translated.
                                   if (!TextUtils.isEmpty(dataLang) && dataLang.equals("false")) {
                                       //表示该文本为数据文本内容，不需要做额外的处理
                                   } else {
                                       args[0] = TextTranslator.getInstance().apply(cause);
                                   }
                               } else {
                                   args[0] = TextTranslator.getInstance().apply(cause);
                               }
                           }


                       }

                   } else {
                       args[0] = TextTranslator.getInstance().apply(cause);
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
            }
        }

        return joinPoint.proceed(args);
    }


    @Around("execution(* com.taobao.weex.ui.component.AbstractEditComponent.setPlaceholder(java.lang.String))")
    public void aroundSetPlaceholder(ProceedingJoinPoint  joinPoint) throws Throwable {

        Object[] args = joinPoint.getArgs();
        Object arg = args[0];
        //保证传入参数为文本时才对其进行注入修改
        if (arg instanceof String) {
            String cause = (String) arg;
            // Unlike createSpanned, this path has no dataLang opt-out and no exception guard. A
            // null placeholder is not an instance of String, so setPlaceholder is then not called
            // at all.
            joinPoint.proceed(new Object[]{ TextTranslator.getInstance().apply(cause) });
        }
    }
}
