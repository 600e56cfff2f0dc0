/*
 * Holds the app's custom permission name as a string constant.
 */
package cn.galteza.hkoffice;

public final class Manifest {
  public static final class permission {
    public static final String hkoffice = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.cn.galteza.hkoffice";
  }
}
