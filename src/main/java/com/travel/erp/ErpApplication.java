package com.travel.erp;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;

/**
 * Starts the service. Hibernate is bootstrapped natively (not through JPA), so that the DAOs see
 * Hibernate's own exceptions and can use getCurrentSession inside @Transactional methods.
 */
@SpringBootApplication(exclude = HibernateJpaAutoConfiguration.class)
public class ErpApplication {

	public static void main(String[] args) {
		SpringApplication.run(ErpApplication.class, args);
	}

	/**
	 * The hibernate.* entries of application.properties become the SessionFactory's settings.
	 */
	@Bean
	public LocalSessionFactoryBean sessionFactory(DataSource dataSource, Environment environment) {
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		sessionFactory.setDataSource(dataSource);
		sessionFactory.setPackagesToScan("com.travel.erp.model");
		Binder.get(environment).bind("hibernate", Bindable.mapOf(String.class, String.class)).ifBound(
				settings -> settings.forEach((key, value) -> sessionFactory.getHibernateProperties().setProperty("hibernate." + key, value)));
		return sessionFactory;
	}

	@Bean
	public HibernateTransactionManager transactionManager(SessionFactory sessionFactory) {
		return new HibernateTransactionManager(sessionFactory);
	}
}
