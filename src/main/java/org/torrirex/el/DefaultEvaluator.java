package org.torrirex.el;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ognl.MethodFailedException;
import ognl.NoSuchPropertyException;
import ognl.Node;
import ognl.ObjectMethodAccessor;
import ognl.ObjectPropertyAccessor;
import ognl.Ognl;
import ognl.OgnlContext;
import ognl.OgnlException;
import ognl.OgnlOps;
import ognl.OgnlRuntime;

/**
 * Evaluator on OGNL. The OGNL root of an expression is the context roots (a property or method
 * name is looked up in the roots from the top down), or what the context value handler returns;
 * the context vars are read and assigned as <code>#name</code>.
 */
public class DefaultEvaluator implements Evaluator {

    /**
     * Key under which the evaluator context is kept in the OGNL context.
     */
    static final String CONTEXT_KEY = "_evaluatorContext";

    static {
        OgnlRuntime.setPropertyAccessor(DefaultRoots.class, new RootsAccessor());
        OgnlRuntime.setMethodAccessor(DefaultRoots.class, new RootsMethodAccessor());
    }

    private final Map<String, Object> expressions = new ConcurrentHashMap<String, Object>();

    @Override
    public EvaluatorContext newContext() {
        return new DefaultEvaluatorContext(this);
    }

    @Override
    public EvaluatorContext newContext(Map<String, Object> vars) {
        EvaluatorContext context = newContext();
        context.putAll(vars);
        return context;
    }

    /**
     * Converts the given value to the specified type.
     *
     * @param value value to convert.
     * @param type type to convert the value to.
     * @return The converted value.
     * @throws EvaluatorConversionException if the value cannot be converted.
     */
    @Override
    public Object convert(Object value, Class<?> type) {
        try {
            return OgnlOps.convertValue(value, type);
        } catch (RuntimeException e) {
            throw new EvaluatorConversionException("Cannot convert " + value + " to " + type.getName(), e);
        }
    }

    @Override
    public Object evaluate(String expr, EvaluatorContext context) {
        return run(expr, context, null, false, null, false);
    }

    @Override
    public Object getValue(String expr, EvaluatorContext context) {
        return run(expr, context, null, false, null, true);
    }

    @Override
    public void setValue(String expr, EvaluatorContext context, Object value) {
        run(expr, context, null, true, value, false);
    }

    @Override
    public Object getProperty(Object base, String expr, EvaluatorContext context) {
        return run(expr, context, base, false, null, true);
    }

    @Override
    public void setProperty(Object base, String expr, EvaluatorContext context, Object value) {
        run(expr, context, base, true, value, false);
    }

    private Object run(String expr, EvaluatorContext context, Object base, boolean set, Object value, boolean nullIfMissing) {
        try {
            Node tree = (Node) parse(expr);
            Object root = base != null ? base : context.getRoots();
            if (context.getValueHandler() != null) {
                root = context.getValueHandler().intercept(context, expr, base);
            }
            OgnlContext ognlContext = Ognl.createDefaultContext(root, new Access(context));
            ognlContext.putAll(context);
            ognlContext.put(CONTEXT_KEY, context);
            try {
                if (set) {
                    tree.setValue(ognlContext, root, value);
                    return null;
                }
                return tree.getValue(ognlContext, root);
            } finally {
                ognlContext.getValues().remove(CONTEXT_KEY);
                context.putAll(ognlContext.getValues());
            }
        } catch (NoSuchPropertyException e) {
            return report(context, nullIfMissing ? null : new EvaluatorException(e.getMessage(), e));
        } catch (EvaluatorException e) {
            return report(context, e);
        } catch (OgnlException | RuntimeException e) {
            return report(context, new EvaluatorException("Cannot evaluate " + expr + ": " + e.getMessage(), e));
        }
    }

    private Object parse(String expr) {
        Object tree = expressions.get(expr);
        if (tree == null) {
            try {
                tree = Ognl.parseExpression(expr);
            } catch (OgnlException e) {
                throw new EvaluatorParseException("Cannot parse " + expr, e);
            }
            expressions.put(expr, tree);
        }
        return tree;
    }

    private static Object report(EvaluatorContext context, EvaluatorException error) {
        if (error == null || context.isReportErrors()) {
            return error;
        }
        throw error;
    }

    /**
     * Plugs a custom method accessor for a class into OGNL.
     *
     * @param clazz class of type handled by the accessor.
     * @param accessor accessor to register.
     */
    static void setMethodAccessor(Class<?> clazz, final MethodAccessor accessor) {
        OgnlRuntime.setMethodAccessor(clazz, new ObjectMethodAccessor() {
            @Override
            public Object callMethod(OgnlContext context, Object target, String name, Object[] args) {
                return accessor.callMethod(evaluatorContext(context), target, name, args);
            }

            @Override
            public Object callStaticMethod(OgnlContext context, Class<?> target, String name, Object[] args) {
                return accessor.callStaticMethod(evaluatorContext(context), target, name, args);
            }
        });
    }

    /**
     * Plugs a custom property accessor for a class into OGNL.
     *
     * @param clazz class of type handled by the accessor.
     * @param accessor accessor to register.
     */
    static void setPropertyAccessor(Class<?> clazz, final PropertyAccessor accessor) {
        OgnlRuntime.setPropertyAccessor(clazz, new ObjectPropertyAccessor() {
            @Override
            public Object getProperty(OgnlContext context, Object target, Object name) {
                return accessor.getProperty(evaluatorContext(context), target, name);
            }

            @Override
            public void setProperty(OgnlContext context, Object target, Object name, Object value) {
                accessor.setProperty(evaluatorContext(context), target, name, value);
            }
        });
    }

    private static EvaluatorContext evaluatorContext(OgnlContext context) {
        return (EvaluatorContext) context.get(CONTEXT_KEY);
    }

    /**
     * Looks a property up in the roots from the top down.
     */
    private static class RootsAccessor extends ObjectPropertyAccessor {

        @Override
        public Object getProperty(OgnlContext context, Object target, Object name) throws OgnlException {
            Object root = find(context, (Roots) target, name, false);
            return root == null ? null : OgnlRuntime.getProperty(context, root, name);
        }

        @Override
        public void setProperty(OgnlContext context, Object target, Object name, Object value) throws OgnlException {
            Object root = find(context, (Roots) target, name, true);
            if (root == null) {
                throw new NoSuchPropertyException(target, name);
            }
            OgnlRuntime.setProperty(context, root, name, value);
        }

        private static Object find(OgnlContext context, Roots roots, Object name, boolean set) throws OgnlException {
            for (Iterator<Object> values = roots.values(); values.hasNext();) {
                Object root = values.next();
                try {
                    if (root instanceof Map ? ((Map<?, ?>) root).containsKey(name)
                            : set ? OgnlRuntime.hasSetProperty(context, root, name) : OgnlRuntime.hasGetProperty(context, root, name)) {
                        return root;
                    }
                } catch (java.beans.IntrospectionException e) {
                    throw new OgnlException("Cannot introspect " + root, e);
                }
            }
            return null;
        }
    }

    /**
     * Calls a method on the first root from the top down that has a method of that name, or on
     * the roots themselves when none has.
     */
    private static class RootsMethodAccessor extends ObjectMethodAccessor {

        @Override
        public Object callMethod(OgnlContext context, Object target, String name, Object[] args) throws MethodFailedException {
            for (Iterator<Object> values = ((Roots) target).values(); values.hasNext();) {
                Object root = values.next();
                if (OgnlRuntime.getMethods(root.getClass(), name, false) != null) {
                    return super.callMethod(context, root, name, args);
                }
            }
            return super.callMethod(context, target, name, args);
        }
    }

    /**
     * OGNL member access that hands on to the context member access, or allows the public
     * members when the context has none.
     */
    private static class Access implements ognl.MemberAccess {

        private final EvaluatorContext context;

        Access(EvaluatorContext context) {
            this.context = context;
        }

        @Override
        public Object setup(OgnlContext ognlContext, Object target, Member member, String property) {
            MemberAccess access = context.getMemberAccess();
            return access == null ? null : access.setup(context, target, member, property);
        }

        @Override
        public void restore(OgnlContext ognlContext, Object target, Member member, String property, Object state) {
            MemberAccess access = context.getMemberAccess();
            if (access != null) {
                access.restore(context, target, member, property, state);
            }
        }

        @Override
        public boolean isAccessible(OgnlContext ognlContext, Object target, Member member, String property) {
            MemberAccess access = context.getMemberAccess();
            return access == null ? Modifier.isPublic(member.getModifiers()) : access.isAccessible(context, target, member, property);
        }
    }
}
