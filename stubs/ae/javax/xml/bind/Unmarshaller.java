/* Stand-in for the Android repackaging of JAXB, which no registry serves: only what Recipes4U calls. */
package ae.javax.xml.bind;

import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlRootElement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** Binds a document to the fields of the context's class, with the JDK's DOM parser. */
public class Unmarshaller {
	private static final String DEFAULT = "##default";
	private final Class<?> type;

	Unmarshaller(Class<?> type) {
		this.type = type;
	}

	public Object unmarshal(InputSource source) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(source).getDocumentElement();
		XmlRootElement rootElement = type.getAnnotation(XmlRootElement.class);
		String name = rootElement.name();
		if (name.equals(DEFAULT)) {
			name = Character.toLowerCase(type.getSimpleName().charAt(0)) + type.getSimpleName().substring(1);
		}
		String namespace = rootElement.namespace().equals(DEFAULT) ? "" : rootElement.namespace();
		String rootNamespace = root.getNamespaceURI() == null ? "" : root.getNamespaceURI();
		if (!name.equals(root.getLocalName()) || !namespace.equals(rootNamespace)) {
			throw new IllegalArgumentException("Unexpected element {" + rootNamespace + "}" + root.getLocalName()
					+ ", expected {" + namespace + "}" + name);
		}
		return bind(type, root);
	}

	private static Object bind(Class<?> type, Element element) throws Exception {
		Object object = type.getDeclaredConstructor().newInstance();
		// Binds every non-static field, transient ones too, unlike JAXB's FIELD access, which
		// skips transient fields.
		for (Field field : type.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			XmlElement annotation = field.getAnnotation(XmlElement.class);
			String name = annotation == null || annotation.name().equals(DEFAULT) ? field.getName() : annotation.name();
			boolean list = List.class.isAssignableFrom(field.getType());
			Class<?> valueType = list
					? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]
					: field.getType();
			ArrayList<Object> values = new ArrayList<Object>();
			for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
				// Children match on their local name alone, unlike JAXB, which also compares the
				// namespace.
				if (child instanceof Element && name.equals(child.getLocalName())) {
					values.add(valueType == String.class ? child.getTextContent() : bind(valueType, (Element) child));
				}
			}
			field.setAccessible(true);
			if (list) {
				field.set(object, values);
			} else if (!values.isEmpty()) {
				field.set(object, values.get(0));
			}
		}
		return object;
	}
}
