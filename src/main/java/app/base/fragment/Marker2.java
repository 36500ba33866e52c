package app.base.fragment;

//标记接口
public interface Marker2<T> {
}
