/*
 * Registers the mod_main and mod_vip binding mappers so lookups search both modules.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elletra.mod_main.DataBinderMapperImpl());
    addMapper(new com.elletra.mod_vip.DataBinderMapperImpl());
  }
}
