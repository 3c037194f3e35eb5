/*
 * Loads today's trade summary for a group and passes it to the use-case callback wrapped in a
 * response. The request's objectIds list decides the path: if it is empty, the paged group query
 * runs with page, page size and hour offset; otherwise an id-based query runs with only the ids
 * and hour offset. Requests are built by chaining the with-methods on top of the field defaults.
 * No observeOn is applied here, so onNext runs on whatever scheduler the repository's observable
 * emits on.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.home.MainRepository;
import app.network.UseCase;
import com.brisatix.rennevel.ui.main.domain.model.GroupTodayTradeInfo;
import com.brisatix.rennevel.ui.main.domain.model.GroupTodayTradeReq;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupTodayTradeUseCase extends UseCase<GroupTodayTradeUseCase.GroupTodayTradeRequest, GroupTodayTradeUseCase.GroupTodayTradeResponse> {

    @Override
    public void executeUseCase(GroupTodayTradeUseCase.GroupTodayTradeRequest requestValues) {
        // Without explicit ids the paged group query is used, otherwise the id-based one
        if (GroupTodayTradeRequest.getObjectIds(requestValues).isEmpty()) {
            // Page, page size and hour offset go to the repository as separate arguments; with the
            // defaults this asks for page 1 with 15 entries and offset 0.
            MainRepository.getInstance().getTodayAccountBookRecordsForGroup(GroupTodayTradeRequest.getPage(requestValues),
                    GroupTodayTradeRequest.getPageSize(requestValues),
                    GroupTodayTradeRequest.getOffsetHour(requestValues))
                    .subscribe(new LoadingObserver<GroupTodayTradeInfo>(this) {

                        @Override
                        public void onNext(@NotNull GroupTodayTradeInfo obj) {
                            getUseCaseCallback().onSuccess(new GroupTodayTradeResponse(obj));
                        }
                    });
        } else {
            // The id-based body carries only the hour offset and the ids, so any page or page size
            // set on the request has no effect on this path.
            GroupTodayTradeReq req = new GroupTodayTradeReq();
            req.setOffsetHour(GroupTodayTradeRequest.getOffsetHour(requestValues));
            req.setObject_ids(GroupTodayTradeRequest.getObjectIds(requestValues));
            MainRepository.getInstance()
                    .getTodayAccountBookRecordsForGroupByIds(req)
                    .subscribe(new LoadingObserver<GroupTodayTradeInfo>(this) {

                        @Override
                        public void onNext(@NotNull GroupTodayTradeInfo obj) {
                            getUseCaseCallback().onSuccess(new GroupTodayTradeResponse(obj));
                        }
                    });

        }
    }

    public static class GroupTodayTradeRequest implements UseCase.RequestValues {

        /**
         * Defaults used when the with-methods are not called: first page, 15 entries per page, no
         * hour offset.
         */
        public int page = 1;
        public int pageSize = 15;
        public int offsetHour = 0;
        /**
         * Final but mutable: withObjectIds replaces its contents instead of the reference, so the
         * list seen by getObjectIds is always this one.
         */
        public final List<String> objectIds = new ArrayList<>();

        /**
         * Returns the live internal list as a raw List; changes made to it by a caller change the
         * request and can switch which query runs.
         */
        public static List getObjectIds(GroupTodayTradeRequest request) {
            return request.objectIds;
        }

        public static int getPage(GroupTodayTradeRequest request) {
            return request.page;
        }

        public static int getPageSize(GroupTodayTradeRequest request) {
            return request.pageSize;
        }

        public static int getOffsetHour(GroupTodayTradeRequest request) {
            return request.offsetHour;
        }

        /**
         * Clears the list first, so null or an empty list resets it. For example,
         * withObjectIds(["a","b"]) followed by withObjectIds(null) leaves it empty, and the paged
         * query runs. Elements are copied in, so later changes to the caller's list do not reach
         * the request.
         */
        public GroupTodayTradeRequest withObjectIds(List<String> objectIds) {
            this.objectIds.clear();
            if (null != objectIds && !objectIds.isEmpty()) {
                this.objectIds.addAll(objectIds);
            }
            return this;
        }

        public GroupTodayTradeRequest withOffsetHour(int offsetHour) {
            this.offsetHour = offsetHour;
            return this;
        }

        public GroupTodayTradeRequest withPage(int page) {
            this.page = page;
            return this;
        }

        public GroupTodayTradeRequest withPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }
    }


    /**
     * Wraps the repository result unchanged; the result is exposed both as a public final field
     * and through getInfo.
     */
    public static class GroupTodayTradeResponse implements UseCase.ResponseValues {

        public final GroupTodayTradeInfo info;

        public GroupTodayTradeResponse(GroupTodayTradeInfo info) {
            this.info = info;
        }

        public GroupTodayTradeInfo getInfo() {
            return info;
        }
    }
}
