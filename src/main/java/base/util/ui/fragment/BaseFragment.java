/*
 * Base fragment that runs a one-time hook the first time it becomes visible to the user, holds a
 * content view inflated from a layout id, and routes context and inflater requests to its host
 * activity. getContext hands back the application context, cached on first use. Layout inflation
 * uses the activity's inflater, the same one the base activities fit with their theme factory. In
 * onAttach the fragment keeps the host as a ThemeAware when the host implements it.
 */
package base.util.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.util.ui.loader.BaseFragment2;

import com.manager.theme.ThemeAware;

public abstract class BaseFragment extends BaseFragment2 implements ThemeAware {
	
	public static final String TAG = BaseFragment.class.getSimpleName();
	
	private ThemeAware listener;
	
	protected abstract BaseFragment getPresenter();
	
	private int visibleCount = 0;
	
	private View contentView = null;
	
	private Context appContext = null;
	
	
	public void onFirstVisible() {
		
	}
	
	public void handleVisibility(boolean isVisible) {
		// Only visible hints count. Example: true makes the count 1 and calls onFirstVisible; a
		// later false changes nothing; another true makes the count 2 and calls nothing.
		if (isVisible && 1 == ++visibleCount) {
			onFirstVisible();
		}
	}
	
	public PackageManager getPackageManager() {
		return getContext().getPackageManager();
	}
	
	public View findView(int resId) {
		return getContentView().findViewById(resId);
	}
	
	public View getContentView() {
		return contentView;
	}
	
	public void setContentView(int layoutResID) {
		// Inflated without a parent, so the root's XML layout parameters are not applied. The view
		// is only stored, and findView needs this call first, or getContentView returns null.
		this.contentView = getInflater().inflate(layoutResID, null);
	}
	
	@Override
	public Context getContext() {
		// The first call needs an attached activity, since getActivity returns null before attach;
		// once cached, the context is returned even after detach.
		if (null == this.appContext) {
			this.appContext = getActivity().getApplicationContext();
		}
		
		return this.appContext;
	}
	
	public LayoutInflater getInflater() {
		return getActivity().getLayoutInflater();
	}
	
	@Override
	public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
		return getActivity().getLayoutInflater();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Results are ignored unless a subclass overrides this; super is not called.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {
			// A host that is not ThemeAware leaves listener null instead of failing the attach.
			listener = (ThemeAware) activity;
		} catch (ClassCastException e) {
			this.listener = null;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		handleVisibility(isVisibleToUser);
	}
}
