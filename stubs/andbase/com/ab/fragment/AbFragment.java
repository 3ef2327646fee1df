package com.ab.fragment;

import android.app.Fragment;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: the base Fragment of the
 * app's pages, a plain framework Fragment.
 */
public class AbFragment extends Fragment {

}
