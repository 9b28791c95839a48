// Stand-in for the yiwan channel's SDK (cn.ewan.supersdk.openapi), which can't be had here.
// What a successful init hands back; the callers read nothing from it.
package cn.ewan.supersdk.openapi;

public class InitData {
}
