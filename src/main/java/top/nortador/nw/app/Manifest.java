package top.nortador.nw.app;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Full name of the app's custom permission; checks match this exact string.
   */
  public static final class permission {
    /**
     * 自定义权限
     */
    public static final String PAY_WX_RESULT="top.nortador.nw.app.permission.PAY_WX_RESULT";
  }
}
