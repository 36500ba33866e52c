package app.shared.core.module.fragment;

/**
 * An activity that shows BaseFragment screens in its fragment_container.
 */
public interface FragmentHost {
}
