/*
 * An auto-complete field whose suggestions come from a server disease search instead of local
 * filtering. Its adapter's Filter sends the typed text to the ServerStub set through
 * setDiseaseListener and copies the returned list into the adapter. With no stub set, or when the
 * search fails, the suggestion list is emptied.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import com.talvetor.guahao.common.server.api.ServerStub;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class DiseaseAutoCompleteTextView extends AutoCompleteTextView {


    ServerStub diseaseListener = null;

    public DiseaseAutoCompleteTextView(Context context) {
        super(context);
        initAdapter();

    }


    public DiseaseAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public DiseaseAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAdapter();
    }



    private void initAdapter() {
        // A threshold of 1 starts a search after the first typed character.
        setThreshold(1);

        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(getContext(),
                R.layout.disease_hint_list_item) {

            @Override
            public Filter getFilter() {
                // A new Filter is built on each getFilter call, replacing ArrayAdapter's local
                // prefix filtering.
                return new Filter() {

                    @Override
                    protected void publishResults(CharSequence constraint,
                                                  FilterResults results) {

                        // results.values is null for empty input, a missing stub or a failed
                        // search, and each of these clears the list.
                        List<Object> snapshotList = (List<Object>) results.values;

                        if (snapshotList == null) {
                            clear();
                            return;
                        }

                        int size = snapshotList.size();

                        // The list is rebuilt from scratch so that earlier suggestions do not
                        // linger.
                        clear();

                        for (int i = 0; i < size; i++) {
                            Object ele = snapshotList.get(i);
                            add(ele);
                        }

                        notifyDataSetChanged();
                    }

                    @Override
                    protected FilterResults performFiltering(
                            CharSequence constraint) {
                        FilterResults filterResults = new FilterResults();

                        // Filter runs this method off the UI thread, so the server call does not
                        // block typing. Empty text skips the request entirely.
                        if (constraint == null || constraint.length() == 0) {
                            return filterResults;
                        }

                        if (diseaseListener != null) {
                            try {
                            // Passes 6 and "disease" as the further search arguments. Any
                            // exception is swallowed and leaves values null.
                            filterResults.values = diseaseListener
                                    .searchDiseases(constraint.toString(), 6, "disease");
                            } catch (Exception e) {
                            }
                        }
                        return filterResults;
                    }
                };
            }

        };
        setAdapter(adapter);

    }

    public void setDiseaseListener(ServerStub diseaseListener) {
        this.diseaseListener = diseaseListener;
    }


}
