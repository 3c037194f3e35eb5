/*
 * Loads a page and publishes its content through moduleData as one flat list, with each field
 * followed by the data of its modules. Fields with lazy false come from the page response and are
 * published at once. Each lazy field gets a second request by its id, and every reply rebuilds the
 * lazy part of the list in page order from sortList and maps. The list is a CopyOnWriteArraySet,
 * so entries keep insertion order and an element equal to one already present is not added again.
 * With needProcess true, entry "500061" of field "50006" is renamed and kept only when the touch
 * biometric handler is ready.
 */
package com.brisatix.rennevel.service.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.biometric.BiometricManager;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;
import app.usecase.ModuleDataListUseCase;
import app.usecase.PageUseCase;

import com.brisatix.biometric.RecognitionType;
import com.brisatix.ui.layout.Field;
import com.brisatix.ui.layout.Module;
import com.brisatix.ui.layout.ModuleDataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class ModuleViewModel extends ViewModel {
    /**
     * Raw List that mixes Field and Module.Data objects, so observers must check each element's
     * type; postValue lets any thread update it.
     */
    public MutableLiveData<List> moduleData = new MutableLiveData<>();

    public MutableLiveData<List> getModuleData() {
        return moduleData;
    }

    public void loadModules(String id, LoadingView loading, StateLayout stateLayout) {
        // The short form never applies the biometric handling.
        loadModules(id, loading, stateLayout, false);
    }

    public void loadModules(String id, LoadingView loading, StateLayout stateLayout, boolean needProcess) {
        // PageUseCase gets both the loading view and the state layout, while the lazy requests
        // below pass only the loading view.
        UseCaseHandler.getMainInstance().execute(new PageUseCase(loading, stateLayout),
                new PageUseCase.Request(id),
                new ErrorHandlingObserver<PageUseCase.Response>() {
                    @Override
                    public void onSuccess(PageUseCase.Response response) {
                        // Shared by the eager loop and every lazy callback; as a set it keeps
                        // insertion order and silently drops equal duplicates.
                        CopyOnWriteArraySet<Object> list = new CopyOnWriteArraySet<>();
                        // Lazy field ids in page order; each reply walks this list to place the
                        // entries it has.
                        List<String> sortList = new ArrayList<>();
                        // Maps a lazy field id to that field and its nonempty data, filled as
                        // replies arrive.
                        Map<String, Pair<Field, List<Module.Data>>> maps = new HashMap<>();
                        // 根据子节点 进行分类。
                        //当前的分类分为 lazy = false 和 lazy = true两种
                        // lazy = true 取出其fieldId发起其他的数据请求。
                        // 在数据回来后还得保证其是有序的
                        for (Field field : response.getPage().getChildren()) {
                            if (!field.getLazy()) {
                                // 指纹设置相关
                                if (needProcess && TextUtils.equals(field.getData().getId(), "50006")) {
                                    // Checked once for the whole field, not once per child.
                                    boolean show = BiometricManager.getInstance().isHandlerReady(RecognitionType.TOUCH);
                                    ModuleDataList touchList = new ModuleDataList();
                                    Iterator<Module> iterator = field.getChildren().iterator();
                                    while (iterator.hasNext()) {
                                        Module.Data touch = iterator.next().getData();
                                        if (TextUtils.equals(touch.getId(), "500061")) {
                                            touch.setName("指纹设置");
                                            if (show) {
                                                touchList.add(touch);
                                            }
                                        } else {
                                            touchList.add(touch);
                                        }
                                    }
                                    // If every child was the hidden entry, neither the field nor
                                    // its children are added; the other branch adds the field even
                                    // when it has no children.
                                    if (touchList.size() > 0) {
                                        list.add(field);
                                        list.addAll(touchList);
                                    }
                                } else {
                                    list.add(field);
                                    ModuleDataList moduleList = new ModuleDataList();
                                    Iterator<Module> iterator = field.getChildren().iterator();
                                    while (iterator.hasNext()) {
                                        moduleList.add(iterator.next().getData());
                                    }
                                    list.addAll(moduleList);
                                }
                                // A copy is posted so later changes to list don't alter the value
                                // observers already hold; observers may see the list grow field by
                                // field.
                                moduleData.postValue(new ArrayList<>(list));


                            } else {
                                // lazy 为true 的。
                                String fieldId = field.getData().getId();
                                // fieldId and field are captured by the callback below, so each
                                // reply knows which field it belongs to.
                                sortList.add(fieldId);
                                UseCaseHandler.getMainInstance().execute(new ModuleDataListUseCase(loading), new ModuleDataListUseCase.Request(fieldId),
                                        new ErrorHandlingObserver<ModuleDataListUseCase.Response>() {
                                            @Override
                                            public void onSuccess(ModuleDataListUseCase.Response response2) {
                                                ArrayList<Module.Data> moduleDataList = response2.getList();
                                                // A null or empty reply stores nothing, but the
                                                // rebuild below still runs and posts the list again.
                                                if (moduleDataList != null && !moduleDataList.isEmpty()) {
                                                    Pair<Field, List<Module.Data>> pair;
                                                    if (needProcess && TextUtils.equals(fieldId, "50006")) {
                                                        boolean show = BiometricManager.getInstance().isHandlerReady(RecognitionType.TOUCH);
                                                        for (Module.Data data : moduleDataList) {
                                                            if (TextUtils.equals(data.getId(), "500061")) {
                                                                data.setName("指纹设置");
                                                                if (!show) {
                                                                    moduleDataList.remove(data);
                                                                    // 删除后结束遍历，避免 ConcurrentModificationException
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // If the hidden entry was the only one, the field is
                                                    // not stored, so it never appears.
                                                    if (moduleDataList.size() > 0) {
                                                        pair = new Pair<>(field, moduleDataList);
                                                        maps.put(fieldId, pair);
                                                    }
                                                    // 输出需要保证是按照第一次请求的 顺序去查 maps中的数据
                                                }
                                                // Each response rebuilds the lazy entries by walking
                                                // sortList, so they follow page order
                                                // whatever order the responses arrive in.
                                                for (Pair<Field, List<Module.Data>> old : maps.values()) {
                                                    // Removing every stored pair and then re-adding them
                                                    // in sortList order moves all lazy entries behind
                                                    // the rest. Example: sortList [A, B] and B replies
                                                    // first, so list ends with B; when A replies, B is
                                                    // removed and then A and B are appended.
                                                    list.remove(old.first);
                                                    list.removeAll(old.second);
                                                }
                                                for (String id : sortList) {
                                                    if (maps.containsKey(id)) {
                                                        list.add(maps.get(id).first);
                                                        list.addAll(maps.get(id).second);
                                                    }

                                                }
                                                // list 默认是有序的，在事先存一份一样的，去存放id
                                                moduleData.postValue(new ArrayList<>(list));
                                            }
                                        });
                            }
                        }
                    }
                });
    }
}
