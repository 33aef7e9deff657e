package app.net.service.naming;

/**
 * 缓存文件命名器，交给 AccountService.Builder.setNameGenerator。
 */
public class CacheNameGenerator {
}
