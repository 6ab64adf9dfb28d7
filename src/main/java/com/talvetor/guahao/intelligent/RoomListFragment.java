/*
 * Lists recommended departments by name. The factory stores the departments and hospital id in the
 * arguments, and onViewCreated reads them back and builds a simple string list. A tap starts the
 * doctor list for that department, but only when a hospital id was given.
 */
package com.talvetor.guahao.intelligent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.doctor.GuahaoDoctorListActivity;
import com.talvetor.guahao.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自测结果中的推荐科室；从医院进入时（hospitalId 不为空）点击科室进入该科室的医生列表。
 */
public class RoomListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String KEY_ROOMS = "rooms";
    private static final String KEY_HOSPITAL_ID = "hospitalId";

    private List<HospDep> rooms;
    private String hospitalId;

    /**
     * rooms must not be null, because onViewCreated loops over it without a check.
     */
    public static RoomListFragment newInstance(ArrayList<HospDep> rooms, String hospitalId) {
        RoomListFragment fragment = new RoomListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ROOMS, rooms);
        args.putString(KEY_HOSPITAL_ID, hospitalId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the disease list's layout, which supplies the android.R.id.list ListView used
        // below.
        return inflater.inflate(R.layout.gh_intelligent_organ_list, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field, because onItemClick maps the tapped position back to a HospDep.
        rooms = (List<HospDep>) getArguments().getSerializable(KEY_ROOMS);
        hospitalId = getArguments().getString(KEY_HOSPITAL_ID);
        // Names are added in the same order as rooms, so a list position indexes both.
        List<String> names = new ArrayList<String>();
        for (HospDep room : rooms) {
            names.add(room.name);
        }
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a null or empty hospital id, taps do nothing.
        if (TextUtils.isEmpty(hospitalId)) {
            return;
        }
        HospDep room = rooms.get(position);
        Department department = new Department();
        // A Department is filled with only the id and name, which is all this screen has to pass
        // on.
        department.setDeptId(room.id);
        department.setDeptName(room.name);
        startActivity(GuahaoDoctorListActivity.createIntent(getActivity(), department));
    }
}
