package com.ab.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: shows progress dialogs and
 * dialogs holding a given view, and closes all the dialogs shown for a Context.
 */
public class AbDialogUtil {

	/**
	 * The dialogs (Dialog or DialogFragment) still open, by the Context they were shown for.
	 */
	private static WeakHashMap<Context, List<Object>> mDialogs = new WeakHashMap<Context, List<Object>>();

	/**
	 * A ProgressDialog with the message; a non-zero indeterminateDrawable replaces its spinner.
	 */
	public static void showProgressDialog(Context context, int indeterminateDrawable, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		if (indeterminateDrawable != 0) {
			dialog.setIndeterminateDrawable(context.getDrawable(indeterminateDrawable));
		}
		dialog.setMessage(message);
		dialog.show();
		keepDialog(context, dialog);
	}

	/**
	 * Shows the view in a DialogFragment added through the FragmentManager of the view's Activity,
	 * with the four animators as the transaction's custom animations. The FragmentManager only runs
	 * them for fragments inside a container, so the fragment plays the enter animator on the view
	 * itself when its dialog is set up.
	 */
	public static void showDialog(View view, int enterAnimator, int exitAnimator,
			int popEnterAnimator, int popExitAnimator) {
		AbDialogFragment fragment = new AbDialogFragment();
		fragment.mView = view;
		fragment.mEnterAnimator = enterAnimator;
		fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		FragmentManager fm = ((Activity) view.getContext()).getFragmentManager();
		fm.beginTransaction()
				.setCustomAnimations(enterAnimator, exitAnimator, popEnterAnimator, popExitAnimator)
				.add(fragment, null).commitAllowingStateLoss();
		fm.executePendingTransactions();
		keepDialog(view.getContext(), fragment);
	}

	/**
	 * Shows the view in a dialog whose window sits at the gravity, full width.
	 */
	public static void showDialog(View view, int gravity) {
		Dialog dialog = new Dialog(view.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(gravity);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.show();
		keepDialog(view.getContext(), dialog);
	}

	/**
	 * Closes every dialog shown for the context.
	 */
	public static void removeDialog(Context context) {
		List<Object> dialogs = mDialogs.remove(context);
		if (dialogs == null) {
			return;
		}
		for (Object dialog : dialogs) {
			if (dialog instanceof Dialog) {
				((Dialog) dialog).dismiss();
			} else {
				((DialogFragment) dialog).dismissAllowingStateLoss();
			}
		}
	}

	private static void keepDialog(Context context, Object dialog) {
		List<Object> dialogs = mDialogs.get(context);
		if (dialogs == null) {
			dialogs = new ArrayList<Object>();
			mDialogs.put(context, dialogs);
		}
		dialogs.add(dialog);
	}

	/**
	 * The DialogFragment showDialog adds: its dialog holds the given view.
	 */
	public static class AbDialogFragment extends DialogFragment {

		private View mView;

		private int mEnterAnimator;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return mView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// A fragment the system re-creates (e.g. after rotation) has lost its view.
			if (mView == null) {
				return;
			}
			Animator animator = AnimatorInflater.loadAnimator(getActivity(), mEnterAnimator);
			animator.setTarget(mView);
			animator.start();
		}

	}

}
