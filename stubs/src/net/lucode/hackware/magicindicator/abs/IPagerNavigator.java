// Stand-in for the net.lucode.hackware.magicindicator tab indicator library, written from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * The real interface also has scroll and detach callbacks.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
