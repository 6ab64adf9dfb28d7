/*
 * Shows a header with the located city and a list of opened cities, and tells registered listeners
 * when the header or a row is tapped. The city list comes from the application's cached list, or
 * from the server when that cache is empty. The cities list and the cityNames list shown by the
 * adapter are rebuilt together, so a row position indexes both. A located city may arrive before
 * the view exists, so it is stored and shown once onViewCreated runs.
 */
package com.talvetor.guahao.appointment.city;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择列表：顶部是定位到的城市，下面是已开通的城市
 */
public class CurrentAreaChooseFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    @Inject
    ServerStub mStub;

    private TextView locationCityTv;
    private ListView cityListView;
    private ArrayAdapter<String> adapter;
    /**
     * Parallel to cityNames: entry i here is the city shown as row i.
     */
    private final List<CityEntity> cities = new ArrayList<CityEntity>();
    private final List<String> cityNames = new ArrayList<String>();
    /**
     * Each registered listener is called for every pick; duplicates are not filtered, so
     * registering twice means two calls.
     */
    private final List<CityItemChangeListener> listeners = new ArrayList<CityItemChangeListener>();
    private CityEntity locationCity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gh_fragment_current_area_choose, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locationCityTv = (TextView) view.findViewById(R.id.area_choose_location_city);
        cityListView = (ListView) view.findViewById(R.id.area_choose_city_list);
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.gh_area_choose_city_item, cityNames);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(this);
        locationCityTv.setOnClickListener(this);
        // Shows a city located before the view existed, or the placeholder text.
        showLocationCity();
        updateCity();
    }

    public void addItemChangeListener(CityItemChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * 显示定位到的城市
     */
    public void updateLocationCity(CityEntity city) {
        locationCity = city;
        showLocationCity();
    }

    private void showLocationCity() {
        // updateLocationCity can run before onViewCreated; the stored city is shown later.
        if (locationCityTv == null) {
            return;
        }
        locationCityTv.setText(locationCity != null ? "定位城市：" + locationCity.getAreaName() : "定位城市：正在定位…");
    }

    /**
     * 刷新已开通城市（应用中已有时直接显示，否则从服务器加载）
     */
    public void updateCity() {
        // Requires the fragment to be attached, since getActivity() is dereferenced.
        GuahaoApplication app = (GuahaoApplication) getActivity().getApplication();
        // A non-empty application list is reused without a server call; only an empty one triggers
        // loading.
        if (app.getCityList().size() > 0) {
            showCities(app.getCityList());
        } else {
            new CityLoadTask(getActivity(), app).execute();
        }
    }

    private class CityLoadTask extends BaseAsyncTask<ArrayList<CityEntity>> {

        private final GuahaoApplication app;

        CityLoadTask(Activity activity, GuahaoApplication app) {
            super(activity, false, true);
            this.app = app;
        }

        @Override
        public ArrayList<CityEntity> call() throws OperationFailedException, JSONException {
            return mStub.listOpenedCities(null);
        }

        @Override
        protected void onSuccess(ArrayList<CityEntity> result)
                throws android.content.pm.PackageManager.NameNotFoundException {
            super.onSuccess(result);
            // A null or empty response leaves the application's previous list in place. The
            // display always shows the application's list afterwards, which may still be empty.
            if (result != null && result.size() > 0) {
                app.setCityList(result);
            }
            showCities(app.getCityList());
        }
    }

    private void showCities(List<CityEntity> list) {
        // Clearing both lists before refilling keeps them the same length and order.
        cities.clear();
        cities.addAll(list);
        cityNames.clear();
        for (CityEntity city : cities) {
            cityNames.add(city.getAreaName());
        }
        // The adapter is null before onViewCreated. The stored names still appear later, because
        // the adapter is built on this same cityNames list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void notifyCityChanged(CityEntity city) {
        for (CityItemChangeListener listener : listeners) {
            listener.onCityChanged(city);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        notifyCityChanged(cities.get(position));
    }

    @Override
    public void onClick(View v) {
        // Tapping the header before a city is located does nothing.
        if (locationCity != null) {
            CityEntity city = locationCity;
            // The first opened city, in list order, whose name is a prefix of the located name
            // replaces the located city. For example, a located 杭州市 matches an opened 杭州. With no
            // match, the located entity itself is reported.
            for (CityEntity open : cities) {
                if (locationCity.getAreaName().startsWith(open.getAreaName())) {
                    city = open;
                    break;
                }
            }
            notifyCityChanged(city);
        }
    }
}
