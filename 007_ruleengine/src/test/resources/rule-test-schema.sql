-- Test procedures: the value, the return code (0 = ok) and the message follow the inputs.
create or replace function rule_test_double(p_a integer, out o_ret varchar, out o_code integer, out o_msg varchar)
as $$ begin o_ret := (p_a * 2)::varchar; o_code := 0; end $$ language plpgsql;
create or replace function rule_test_fail(p_a integer, out o_ret varchar, out o_code integer, out o_msg varchar)
as $$ begin o_code := 7; o_msg := 'bad'; end $$ language plpgsql;
