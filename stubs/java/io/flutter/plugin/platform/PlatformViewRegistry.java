// Stand-in for the Flutter embedding (an engine): where factories are registered under a view type name.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
