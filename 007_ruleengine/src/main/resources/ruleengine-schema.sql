-- Rule engine: ARITHMETIC rules run "select <expression> from dual".
create or replace view dual as select 'X'::varchar as dummy
