/*
 * The first four constants are built directly by FilterFactory. Every other constant must keep its
 * ACV_ prefix and match an asset, since the asset name is cut from the constant name.
 */
package app.utils;

/**
 * The adjustments and curve effects of the Filters and Effects screens. Each ACV_ effect reads its
 * tone curve from the asset named after it (ACV_FUGU: fugu.acv); the adjustments have none.
 */
public enum EffectType {
    BRIGHTNESS, CONTRAST, SATURATION, VIGNETTE,
    ACV_FUGU, ACV_DANHUANG, ACV_DANLAN, ACV_AIMEI, ACV_GAOLENG, ACV_HUAIJIU, ACV_JIAOPIAN, ACV_KEAI,
    ACV_LOMO, ACV_MORENJIAQIANG, ACV_NUANXIN, ACV_QINGXIN, ACV_RIXI, ACV_WENNUAN, ACV_CURVES01,
    ACV_CURVES02, ACV_CURVES03, ACV_AQUA, ACV_ARROW, ACV_BERRY, ACV_GREEN, ACV_MIXED, ACV_YELLOW,
    ACV_ZEEBRA
}
