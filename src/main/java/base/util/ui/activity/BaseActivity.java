/*
 * Base for activities whose inflated views can be restyled when the theme changes. On creation it
 * applies the saved screen orientation and installs a ThemeInflaterFactory on the activity's
 * layout inflater. It registers with ThemeLoader on each resume and, once destroyed, unregisters
 * and releases the factory. onThemeChanged asks the factory to apply the theme and does nothing if
 * the factory could not be installed.
 */
package base.util.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.util.ui.loader.LoaderActivity;

import com.manager.loader.ThemeInflaterFactory;
import com.manager.loader.ThemeLoader;
import com.manager.theme.ThemeAware;
import com.manager.theme.ThemeListener;

import java.lang.reflect.Field;

public abstract class BaseActivity extends LoaderActivity implements ThemeAware, ThemeListener {
	private boolean autoLoad = true;
	
	private ThemeInflaterFactory loaderFactory;
	
	protected abstract Activity getHostActivity();
	
	public Context getAppContext() {
		return getApplicationContext();
	}
	
	public LayoutInflater getInflater() {
		return getLayoutInflater();
	}
	
	/**
	 * Subclasses can return false to skip applying the saved orientation in onCreate.
	 */
	public boolean useLoader() {
		return true;
	}
	
	@Override
	public void onThemeChanged() {
		if (autoLoad && loaderFactory != null) {
			loaderFactory.applyTheme();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (useLoader()) {
			OrientationHelper.applyScreenOrientation(this);
		}
		
		try {
        	// LayoutInflater.setFactory throws IllegalStateException once a factory is set, so the
        	// private flag is reset first; if the field is absent or inaccessible, no factory is
        	// created and loaderFactory stays null.
        	Field f = LayoutInflater.class.getDeclaredField("mFactorySet");
        	f.setAccessible(true);
        	// 让该类以为还没有factory设置过
        	f.setBoolean(this.getLayoutInflater(), false);
        	
        	// Installed after super.onCreate, so only views inflated afterwards, such as through a
        	// subclass's setContentView, pass through it.
        	this.loaderFactory = new ThemeInflaterFactory();
        	this.getLayoutInflater().setFactory(this.loaderFactory);
        } catch (NoSuchFieldException e) {
        	e.printStackTrace();
        } catch (IllegalArgumentException e) {
        	e.printStackTrace();
        } catch (IllegalAccessException e) {
        	e.printStackTrace();
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ThemeLoader.getInstance().removeListener(this);
		
		if (this.loaderFactory != null) {
			this.loaderFactory.release();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Called on every resume, while removal happens only in onDestroy, so the activity stays
		// registered while paused or stopped.
		ThemeLoader.getInstance().addListener((ThemeListener) this);
	}
}
