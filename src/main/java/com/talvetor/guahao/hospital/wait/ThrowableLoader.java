package com.talvetor.guahao.hospital.wait;

import android.content.Context;
import android.util.Log;

import com.talvetor.guahao.common.base.CachedDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Loader that catches any exception thrown while loading and then returns
 * the default data given at construction.
 */
public abstract class ThrowableLoader<D> extends CachedDataLoader<D> {

	private final D data;

	private Exception loadException;

	public ThrowableLoader(Context context, D data) {
		super(context);

		this.data = data;
	}

	@Override
	public D loadInBackground() {

		// Reset first, so it reflects only the most recent load.
		loadException = null;

		try {
			return loadData();
		} catch (Exception e) {
			loadException = e;
			Log.d("ThrowableLoader", "Exception loading data", loadException);
			return data;
		}

	}

	/**
	 * Implement the actual data load.
	 * 
	 * @return The data
	 * @throws OperationFailedException
	 * @throws JSONException
	 */
	public abstract D loadData() throws OperationFailedException, JSONException;

}
