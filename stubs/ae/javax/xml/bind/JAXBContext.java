/* Stand-in for the Android repackaging of JAXB, which no registry serves: only what Recipes4U calls. */
package ae.javax.xml.bind;

public class JAXBContext {
	private final Class<?> type;

	private JAXBContext(Class<?> type) {
		this.type = type;
	}

	public static JAXBContext newInstance(Class<?>... classes) {
		// Binds only classes[0], unlike JAXB, which binds every class given.
		return new JAXBContext(classes[0]);
	}

	public Unmarshaller createUnmarshaller() {
		return new Unmarshaller(type);
	}
}
