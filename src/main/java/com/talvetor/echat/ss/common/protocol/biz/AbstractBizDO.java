/*
 * Base class for business objects that builds JSON by reflection over public no-argument getters.
 * supportVersion returns null unless a subclass overrides it.
 */
package com.talvetor.echat.ss.common.protocol.biz;

import com.talvetor.echat.ss.common.protocol.VersionRange;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 业务对象基类：按getter属性序列化为JSON（属性按名称排序，null值省略）
 */
public abstract class AbstractBizDO implements IBizDO {

	@Override
	public VersionRange supportVersion() {
		return null;
	}

	public String toJSONString() {
		Map<String, Object> props = new TreeMap<String, Object>();
		// getMethods includes inherited public methods. Object's getClass is removed by the
		// declaring-class check.
		for (Method m : getClass().getMethods()) {
			if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
					|| m.getDeclaringClass() == Object.class) {
				continue;
			}
			String name = m.getName();
			String prop;
			// getStartId gives startId. An is-prefix counts only with a boolean or Boolean return,
			// and a bare get or is is skipped.
			if (name.startsWith("get") && name.length() > 3) {
				prop = name.substring(3);
			} else if (name.startsWith("is") && name.length() > 2
					&& (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
				prop = name.substring(2);
			} else {
				continue;
			}
			// Only the first character is lowered, so getURL becomes uRL.
			prop = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
			try {
				Object value = m.invoke(this);
				if (value != null) {
					// Nulls are dropped but primitives never are. For example, a fresh
					// NoticeOfflineQueryDO collects endId 0 and startId 0.
					props.put(prop, value);
				}
			} catch (Exception e) {
				// A failing getter is wrapped with its class and method name.
				throw new RuntimeException("toJSONString: " + getClass().getName() + "." + name, e);
			}
		}
		try {
			JSONObject json = new JSONObject();
			for (Map.Entry<String, Object> e : props.entrySet()) {
				json.put(e.getKey(), e.getValue());
			}
			return json.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
