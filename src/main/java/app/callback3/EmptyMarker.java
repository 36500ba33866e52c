package app.callback3;

/**
 * 标记接口，无方法
 */
public interface EmptyMarker {

}
