<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>代理商管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>代理商管理</h3>
<form id="filter" onsubmit="table.fnDraw(); return false">姓名/手机号 <input name="keyword"> <button>查询</button></form>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>姓名</th><th>手机号</th><th>身份证</th><th>省</th><th>市</th><th>可售</th><th>道具数</th><th>费率</th><th>可充值</th>
		<th>渠道</th><th>允许城市</th><th>操作</th></tr></thead>
</table>
<fieldset><legend>新增代理商</legend>
<form id="add" onsubmit="postJson('agent/save', agentForm(), function (r) { show(r); table.fnDraw(); }); return false">
	姓名 <input name="name" size="6"> 手机号 <input name="phonenum" size="11"> 身份证 <input name="idcard" size="18">
	省 <input name="province" size="6"> 市 <input name="city" size="6"><br>
	渠道 <input name="channels" size="12"> 允许城市 <input name="allowcity" size="12">
	可售 <select name="saleable"><option value="1">是</option><option value="0">否</option></select>
	可充值 <select name="payable"><option value="0">否</option><option value="1">是</option></select>
	<button>新增</button>
</form>
</fieldset>
<fieldset><legend>单价 / 充值</legend>
<form id="rate" onsubmit="postJson('agent/setrate', formData('#rate'), function (r) { show(r); table.fnDraw(); }); return false">
	手机号 <input name="phonenum" size="11"> 单价 <input name="price" size="4">
	可充值 <select name="payable"><option value="1">是</option><option value="0">否</option></select> <button>保存</button>
</form>
</fieldset>
<fieldset><legend>渠道与城市</legend>
<form id="channels" onsubmit="postJson('agent/setchannels', formData('#channels'), function (r) { show(r); table.fnDraw(); }); return false">
	手机号 <input name="phonenum" size="11"> 渠道 <input name="channels" size="12"> 允许城市 <input name="allowcity" size="12"> <button>保存</button>
</form>
</fieldset>
<fieldset><legend>分发道具</legend>
<form id="card" onsubmit="postJson('agent/addcard', formData('#card'), function (r) { show(r); table.fnDraw(); }); return false">
	手机号 <input name="phonenum" size="11">
	道具 <select name="prop_id"><option value="0">请选择</option>
		<c:forEach items="${prop}" var="p"><option value="${p.prop_id}">${p.prop_name}</option></c:forEach></select>
	数量 <input name="prop_num" size="5"> <button>分发</button>
</form>
</fieldset>
<script>
function agentForm() { return formData('#add'); }
function pick(phone) { $('#rate [name=phonenum], #channels [name=phonenum], #card [name=phonenum]').val(phone); }
var table = grid('#list', 'agent/query', ['id', 'name', 'phonenum', 'idcard', 'province', 'city', 'saleable', 'prop_num', 'rate',
	{mData: 'payable', mRender: function (v) { return v == 1 ? '是' : '否'; }}, 'channels', 'allowcity',
	{mData: 'phonenum', mRender: function (p) { return '<button onclick="pick(\'' + p + '\')">选择</button>'; }}],
	function () { return formData('#filter'); });
</script>
</body>
</html>
