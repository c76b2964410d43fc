// Stand-in for the base framework's HibernateDao, which no registry serves.
package com.melnelor.bdf.base.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.transaction.annotation.Transactional;

/**
 * Data access over one Hibernate SessionFactory for each database name. A call outside a
 * transaction runs in one of its own; a call inside joins it.
 */
@Transactional
public class HibernateDao {
	private Map<String, SessionFactory> sessionFactories;

	public void setSessionFactories(Map<String, SessionFactory> sessionFactories) {
		this.sessionFactories = sessionFactories;
	}

	/** The current session of the named database. */
	public Session getSession(String dataBase) {
		return sessionFactories.get(dataBase).getCurrentSession();
	}

	private Session getSession(Class<?> clazz) {
		return getSession(clazz.getAnnotation(DataBase.class).value());
	}

	public Object get(Class<?> clazz, Serializable id) {
		return getSession(clazz).get(clazz, id);
	}

	public void save(Object entity) {
		getSession(entity.getClass()).saveOrUpdate(entity);
	}

	public void delete(Object entity) {
		getSession(entity.getClass()).delete(entity);
	}

	public <T> List<T> criteria(Class<?> clazz, List<Criterion> criterions) {
		return criteria(clazz, Restrictions.and(criterions.toArray(new Criterion[0])));
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> criteria(Class<?> clazz, Criterion criterion, Order... orders) {
		Criteria criteria = getSession(clazz).createCriteria(clazz).add(criterion);
		for (Order order : orders) {
			criteria.addOrder(order);
		}
		return criteria.list();
	}

	/** The highest value of the property among the matching rows, or null when none match. */
	public Object max(Class<?> clazz, String property, Criterion criterion) {
		return getSession(clazz).createCriteria(clazz).add(criterion)
				.setProjection(Projections.max(property)).uniqueResult();
	}
}
