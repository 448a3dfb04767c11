package ui.shop;

/**
 * Marks the fragment component that serves the shop screen.
 */
public interface ShopScreenInjector {
}
