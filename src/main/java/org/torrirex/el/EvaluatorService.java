package org.torrirex.el;

import org.torrirex.ApplicationContext;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * Service that handles expression evaluators. The service allows to register evaluator
 * factories. Although the service allows to configure several evaluators it uses the
 * <code>DEFAULT</code> evaluator for the evaluate/getValue/setValue methods.
 * <p/>
 * It is highly recommended to use the EL MemberAccess feature to restrict the accessible
 * methods and properties when evaluating EL expressions.
 */
public abstract class EvaluatorService extends AbstractService {

    /**
     * The service ID.
     */
    public static final String ID = "EvaluatorService";

    /**
     * Returns the service singleton instance;
     *
     * @return the service singleton instance;
     */
    @SuppressWarnings("unchecked")
    public static EvaluatorService getInstance() {
        // The lookup runs on every call and nothing is cached here. The cast assumes whatever is
        // registered under ID is an EvaluatorService. Any other type fails at this line with
        // ClassCastException. A null lookup result passes through as null, because casting null
        // never fails.
        return (EvaluatorService) ApplicationContext.getApplication().getService(ID);
    }

    /**
     * Returns the service ID.
     * <p/>
     * If ID is 'Foo' the service can be injected using the '$Foo' expression.
     *
     * @return the service ID.
     */
    @Override
    public String getId() {
        // This is the same constant getInstance passes to getService, so the id reported here and
        // the key used for the lookup stay in step. A subclass that overrides this with another
        // value would break that match.
        return ID;
    }

    /**
     * Returns the minimum interface/class that all implementations of this service must
     * implement.
     *
     * @return the minimum interface/class that all implementations of this service must
     * implement.
     */
    @Override
    public Class<? extends Service> getServiceClass() {
        // This returns the abstract base rather than getClass(), so every concrete subclass is
        // accepted as an implementation of this service.
        return EvaluatorService.class;
    }

    /**
     * Returns the default evaluator.
     *
     * @return the default evaluator.
     */
    public abstract Evaluator getDefaultEvaluator();

    /**
     * Returns an evaluator.
     *
     * @param id evaluator id.
     * @return the corresponding evaluator to the ID.
     */
    public abstract Evaluator getEvaluator(String id);

    /**
     * Converts the given value to the specified type using the default evaluator.
     *
     * @param value value to convert.
     * @param type type to convert the value to.
     * @return The converted value.
     */
    public abstract Object convert(Object value, Class<?> type);

    /**
     * Defines a custom method accessor on the default evaluator.
     * <p/>
     * Accessors allows to plug custom method handling to access classes that do not define
     * the accessing class as subclass in a an hierarchy scope. This is typical of JDK classes
     * (i.e. {@link java.util.ArrayList}).
     * <p/>
     * Each method accessor is registered on an specific class. When looking for accessors
     * the class hierarchy will be used in order. For example, if method accessors foo and
     * bar are registered for classes java.util.List and java.util.ArrayList, whenever trying
     * to access a List or ArrayList property (i.e. foo.[0].bar) first foo accessor is looked
     * up followed by bar accessor if passing foo.
     *
     * @param clazz class of type handled by the accessor.
     * @param accessor accessor to register.
     */
    public abstract void setMethodAccessor(Class<?> clazz, MethodAccessor accessor);

    /**
     * Defines a custom property accessor on the default evaluator.
     * <p/>
     * Accessors allows to plug custom property handling to access classes that do not define
     * the accessing class as subclass in a an hierarchy scope. This is typical of JDK classes
     * (i.e. {@link java.util.ArrayList}).
     * <p/>
     * Each property accessor is registered on an specific class. When looking for accessors
     * the class hierarchy will be used in order. For example, if property accessors foo and
     * bar are registered for classes java.util.List and java.util.ArrayList, whenever trying
     * to access a List or ArrayList property (i.e. foo.[0].bar) first foo accessor is looked
     * up followed by bar accessor if passing foo.
     *
     * @param clazz class of type handled by the accessor.
     * @param accessor accessor to register.
     */
    public abstract void setPropertyAccessor(Class<?> clazz, PropertyAccessor accessor);
}
