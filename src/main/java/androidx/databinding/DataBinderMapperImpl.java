package androidx.databinding;

/**
 * The mapper {@link DataBindingUtil} loads by this name: it joins the mappers of the app's data-bound layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.WorkshopBinderMapper());
        addMapper(new app.databinding.PaymentBinderMapper());
    }
}
