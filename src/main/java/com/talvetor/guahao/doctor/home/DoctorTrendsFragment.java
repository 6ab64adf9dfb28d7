/*
 * Shows doctor updates as a paged list built by TrendsLoadTask, which is handed this fragment and
 * its current items, with rows drawn by DoctorTrendsAdapter and a fixed notice when there is
 * nothing to show. The fragment also offers package-level helpers over the local database through
 * StorageManager. One reads the newest stored publish id, one turns fetched trends into
 * DoctorDynamic and ExpertInfo rows, and one flips unread trend notifications to read with a raw
 * SQL update.
 */
package com.talvetor.guahao.doctor.home;

import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.content.Loader;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.dao.BaseMessageDao;
import com.talvetor.guahao.dao.DoctorDynamic;
import com.talvetor.guahao.dao.ExpertInfo;

import org.json.JSONArray;

import java.util.List;

/**
 * 医生动态列表：新动态从服务器取到本地库，再从本地库分页显示
 */
public class DoctorTrendsFragment extends PagedItemListFragment<DoctorTrendsEntity> {

    /**
     * Injected by Guice; it is not read anywhere in this class.
     */
    @Inject
    ServerStub mStub;

    @Override
    public Loader<List<DoctorTrendsEntity>> onCreateLoader(int id, Bundle args) {
        // The loader gets the fragment itself, so it can call the package-level helpers below, and
        // it gets the list already on screen.
        return new TrendsLoadTask(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<DoctorTrendsEntity> createAdapter(List<DoctorTrendsEntity> items) {
        return new DoctorTrendsAdapter(getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无医生动态";
    }

    /**
     * 本地库中最新一条（从列表取到的）动态的 id
     */
    long getLastPublishId() {
        // Reads the value from storage on each call rather than caching it, so it reflects any
        // trends saved since the last call.
        return StorageManager.getInstance(getActivity()).getLatestDoctorDynamicPublishId();
    }

    /**
     * 把取到的动态和发布医生存入本地库
     */
    void saveDoctorTrends(List<DoctorTrendsEntity> trends) {
        StorageManager storage = StorageManager.getInstance(getActivity());
        for (DoctorTrendsEntity trend : trends) {
            DoctorDynamic dynamic = new DoctorDynamic();
            // The entity's publish id is converted to a Long here, so a value that is not numeric
            // fails before anything for this trend is saved.
            dynamic.setPublishId(Long.valueOf(trend.getPublishId()));
            dynamic.setExpertId(trend.getExpertId());
            dynamic.setContent(trend.getContent());
            dynamic.set_title(trend.getTitle());
            dynamic.setGmtModified(trend.getGmtModified());
            dynamic.setHeadUrl(trend.getDoctorPhoto());
            dynamic.setH5Url(trend.getH5Url());
            // The image path list is serialised to JSON array text, because the database row keeps
            // it as one string.
            dynamic.setImagePathList(new JSONArray(trend.getImagePathList()).toString());
            dynamic.setSource("0");
            dynamic.set_state(1);
            // Each trend is saved on its own inside the loop, so an exception on a later trend
            // leaves the earlier ones already stored.
            storage.saveDoctorDynamic(dynamic);

            // The publishing doctor's name and photo are saved once per trend, so the same expert
            // is written again for every trend they published.
            ExpertInfo info = new ExpertInfo();
            info.setExpertId(trend.getExpertId());
            info.setDoctorName(trend.getDoctorName());
            info.setDoctorPhoto(trend.getDoctorPhoto());
            storage.saveExpertInfo(info);
        }
    }

    /**
     * 动态通知消息（类型 8、9）标为已读
     */
    void updateTrendsReadFlag() {
        // Only rows whose type is 8 or 9 and whose state is 1 change, moving to state 2. Rows in
        // any other state keep their value.
        String sql = "update BASE_MESSAGE set "
                + BaseMessageDao.Properties.StateId.columnName
                + " = 2 where "
                + BaseMessageDao.Properties.TransferType.columnName + " in (8, 9) AND "
                + BaseMessageDao.Properties.StateId.columnName + " = 1";
        // The DAO's database handle is used for the raw statement. A failure is only logged, so
        // the messages simply stay in state 1.
        try {
            StorageManager.getInstance(getActivity()).getDoctorDynamicDao().getDatabase().execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
